package com.braderen.common.general.data;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.utility.NumberParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * holds a string of undetermined length
 * the text is read back as ASCII
 *
 */
public class TextBuffer {
    private ByteArrayOutputStream buffer ;
    /**
     * True until the size limit is first exceeded, so the overflow notice is written only once per
     * buffer.
     */
    private boolean limitWarned = true ;
    /**
     * TextBuffer Constructor
     */
    public TextBuffer () {
        buffer = new ByteArrayOutputStream();
    }

	public ByteArrayOutputStream getBuffer() {
		return buffer;
	}
    
    /**
     * TextBuffer Constructor
     * 
     * @param old - the old buffer
     */
    public TextBuffer ( TextBuffer old) {
        // Shares the other buffer's stream instead of copying it, so writes through either object
        // show up in both.
        buffer = old.getBuffer();
    }

    /**
     * TextBuffer Constructor
     * 
     * @param str - initial content
     */
    public TextBuffer ( String str) {
        buffer = new ByteArrayOutputStream();
        try {
			// An IOException is caught and dropped, so a failed write leaves the buffer empty.
			buffer.write(str.getBytes());
		} catch (IOException e) {
			e.toString();
		}
    }
    /**
     * appends new text
     * 
     * @param str - new text to append
     */
    public void append (String str) {
        try {
            // Checked before writing, so one large append can push the size well past 25000000
            // bytes; once over the limit, later text is dropped.
            if( buffer.size() <= 25000000 ){
                buffer.write(str.getBytes());
            }else{
                if( limitWarned ){
			buffer.write(new String( GeneralBundle.getValue("TOO_MANY_DATA_HINT")).getBytes());
                }
                limitWarned = false;
            }
        } catch (IOException e ) {
            e.toString();
        } 
    }
    
    /**
     * comments out text maliciously embedded with in the text
     * e.g iframe 
     */
    public void appendSanitized (String str) {
    	// Only the exact "<iframe " and "</iframe>" forms are matched, and case matters.
    	if( str.indexOf("<iframe") != -1 ){
    		str = NumberParser.replace(str, "<iframe ", "<!--");
        }
        if( str.indexOf("</iframe>") != -1 ){
        	str = NumberParser.replace(str, "</iframe>", "-->");
		}
        append(str);
    }
    
    /**
     * add raw data to the buffer
     * @param data
     */
    public void appendBytes(byte[] data) {
        try {
            // Raw data has a larger limit, 34000000 bytes, than text, but shares the same one-time
            // warning flag.
            if( buffer.size() <= 34000000 ){
                buffer.write(data);
            }else{
                if( limitWarned ){
                    buffer.write(new String("<br><b>Tooo many data can't store</body></html>").getBytes());
                }
                limitWarned = false;
            }
        } catch (IOException e ) {
            e.toString();
        } 
    }
    
    /**
     * returns a substring of the buffer
     * 
     * @param start start location
     * @param end end location
     * @return a substring of the buffer
     */
    public String substring (int start, int end) {
        String result = "";
        try {
            byte[] bytes = buffer.toByteArray();
            // end is exclusive; an index outside the buffer throws IndexOutOfBoundsException,
            // which is not caught here.
            result =  new String(bytes,start,end-start,"US-ASCII");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * returns size of buffer
     * @return size of buffer
     */
    public int size () {
        return buffer.size();
    }
    
    /**
     * clears the buffer
     */
    public void reset () {
        buffer.reset();
    }
    
    /**
     * returns position of Index in buffer , or -1
     * 
     * @param index - text to find
     * @return position of Index in buffer , or -1
     */
    public int indexOfText ( String index) {
        // The search text goes through the same bytes-to-ASCII round trip as the buffer so that
        // both sides match.
        TextBuffer str = new TextBuffer(index);
        return toString().indexOf(str.toString());
    }
    
    /**
     * returns position of Index in buffer , or -1
     * 
     * @param index - text to find
     * @param pos position to start looking
     * @return position of Index in buffer , or -1
     */    
    public int indexOfTextFrom( String index, int pos) {
        TextBuffer str = new TextBuffer(index);
        return toString().indexOf(str.toString(), pos);
    }
    
    /**
     * returns a byte[] representation of the buffer
     * @return a byte[] representation of the buffer
     */
    public byte[] toByteArray () {
        return buffer.toByteArray();    
    }
    
    /**
     * get the string form of the buffer
     * @return - the text in buffer
     */
    public String toString (){
        String result = "";
        try {
            result = new String(buffer.toByteArray(), "US-ASCII"); 
        } catch (UnsupportedEncodingException e) {e.printStackTrace();}
        return result;
    }
    /**
     * MAIN Method
     * 
     * @param args Command Line Arguments
     * 
     */
    public static void main(String[] args) {
        TextBuffer buff = new TextBuffer();
    }
}
