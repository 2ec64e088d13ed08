package com.braderen.common.general.utility;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Utility class that stores many functions which are used frequently throughout the modules
 */
public class SeqUtils{

	public static String      fontName      = "Courier New";
	public static String      removedNames  = "";
	public static DecimalFormat  decimalFormat = new DecimalFormat("#0.0####");
	public static NumberFormat numberFormat = NumberFormat.getInstance();
	public static final String[] sequenceTypes = { "Sense", "Anti-sense", "Wild", "Mutant" };
		
	public static final String blueColor  = "#0000ff";
	public static final String redColor   = "#960033";
	public static final String whiteColor = "#FFFFFF";
	public static final String navyColor  = "#0A246A";
	
	/**
	 * Removes all the common strings in the list
	 * @param first First list. Element of this list comes from CSV file
	 * @param second Second list. Element of this comes from database
	 * @return Second list without the common elements
	 */
	public static List removeCommon( List first, List second ){
	
		// Reset on every call, so removedNames only lists the names removed by the latest call to
		// this method.
		removedNames = "";
		Iterator iter = second.iterator();
		while( iter.hasNext() ){
			Object element = iter.next();
			if( first.contains( element )){
				removedNames += (String)element + ", ";
				// Removes through the iterator, which changes the caller's second list in place
				// rather than a copy.
				iter.remove();
			}
		}
		// Drops the trailing ", ", e.g. "a, b, " becomes "a, b"; with no removals it stays empty.
		if( removedNames.lastIndexOf( "," ) != -1 ){
			removedNames = removedNames.substring(0, removedNames.lastIndexOf(","));
		}
		return second;
	}
	
	
	/**
	 * Replaces every character that is not one of 'A', 'C', 'T', 'G' or 'N' with 'N'
	 * @param seq DNA sequence string
	 * @return normalized string
	 */
	public static String normalizeBases( String seq ){
		
		StringBuffer sb = new StringBuffer( seq );
		int seqLength = sb.length();
		
		String base  = new String("ACTGN");
		for( int i = 0; i < seqLength; i++ ){
			// Only upper-case letters pass, so lower-case "a" becomes "N" too.
			if( base.indexOf( sb.charAt( i ) ) < 0 ){
				sb.replace( i, i + 1, "N" );
			}
		}
		return sb.toString();
	}
	
/**
 * Returns the sorted union of the region sets of all homologies; the TreeSet needs mutually
 * comparable elements.
 */
public static Set getRegionsUnion( List homologies){
	
	int size = homologies.size();
	TreeSet union = new TreeSet();
	for( int i = 0; i < size; i++ ){
		CHomologySeq h = (CHomologySeq) homologies.get( i );
		union.addAll( h.getRegionsSet() );
	}
	return union;
}
	
/**
 * Formats a float value
 * @param value value to be formatted
 * @return string representation of value
 */
public static String formatFloat( float value ){
	
	return decimalFormat.format( value );
}
	
public static String formatDouble( double value ){
	
	return decimalFormat.format( value );
}
/**
 * Reformat a number object and returns string solely for display purpose
 * @param obj Number object
 * @return string
 */
public static String toDisplayString( Object obj ){
	
	String str = "";
	
	if( obj instanceof Number ){
		str = numberFormat.format( obj );
	}
	else{
		// A null obj throws a NullPointerException here.
		str = obj.toString();
	}			

	return str;
}

	/**
	 * Saves a string in a file
	 * @param str String to be saved
	 * @param filePath File path to write the string
	 * @throws IOException
	 */
	public static void writeFile( String str, String filePath ) throws IOException {
    
		File f = new File( filePath );
		File file = f.getParentFile() ; 
		// Creates missing parent folders; a bare file name has no parent, so none is created.
		if( file != null && !(file).exists())
			file.mkdirs();
			// The writer is only closed when write succeeds, so it stays open if write throws.
			BufferedWriter out = new BufferedWriter( new FileWriter(f) );
			out.write( str );
			out.close();
	}

	/**
	 * Copies a string to system clipboard
	 * @param message String to be copied
	 */
	public static void copyToClipboard( String message){
		
		if( message != null ){
			StringSelection ss = new StringSelection( message );
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, ss );
		}
	}
	
	/**
	 * Converts an int value to a String
	 * @param value Intger value
	 * @return String
	 */
	public static String intToString( int value ) {

		return Integer.toString( value );
	}

	/**
	 * Parses the given text as a float. If it fails, then returns a zero default value.
	 * @param text Text to be parsed to float.
	 * @return A float value of parsed text
	 */
	public static float parseFloatOrZero( String text ){
      
		float  f_val = 0.0f;        
		try{
			// Parses with the default locale, so the decimal separator depends on the platform;
			// unparsable or null text yields 0.
			f_val = numberFormat.parse( text ).floatValue();
		}catch( Exception e ){
			e.printStackTrace();     
		}
		
		return f_val;
	}
	
	/**
	 * Return complement element of the argument base
	 * @param base For currently one of nucleotides: 'A', 'C', 'G', or 'T'
	 * @return complementary base
	 */
	public static char complementBase( char base ){
		               
		if(      base == 'A' ) return 'T';
		else if( base == 'T' ) return 'A';
		else if( base == 'C' ) return 'G';
		else if( base == 'G' ) return 'C';
		else if( base == 'N' ) return 'N';
		else return 'N';  
	}
	
	/**
	 * Returns reverse complement of argument string
	 * @param seq Nucleotide Sequence
	 * @return  Reverse complement of argument
	 */
	public static String reverseComplement( String seq ){
		int i;
		StringBuffer sb = new StringBuffer( seq );
		sb.reverse();
		for( i = 0; i < sb.length(); i++){
			// Only upper-case A, C, G and T are swapped; any other character, including lower
			// case, is kept as is, unlike complementBase, which maps it to N.
			switch( sb.charAt( i ) ){
				case 'A':
					sb.setCharAt( i, 'T' );
					break;
				case 'C':
					sb.setCharAt( i, 'G' );
					break;
				case 'G':
					sb.setCharAt( i, 'C' );
					break;
				case 'T':
					sb.setCharAt( i, 'A' );
					break;
				default:
			}
		}
		return sb.toString();
	}

	/**
	 * Returns reverse ( 3' to 5' ) of argument string
	 * @param seq Nucleotide Sequence
	 * @return  Reverse of argument
	 */
	public static String reverse( String seq ){

		StringBuffer sb = new StringBuffer( seq );    
		sb.reverse();
		return sb.toString();
	}		
	
	/**
	 * Returns complement of argument string
	 * @param seq Nucleotide Sequence
	 * @return  Complement of argument
	 */
	public static String complement( String seq ){
		int i;
		StringBuffer sb=new StringBuffer( seq );
		for( i = 0; i < sb.length(); i++ ){
			switch( sb.charAt( i )){
				case 'A':
					sb.setCharAt( i, 'T' );
					break;
				case 'C':
					sb.setCharAt( i, 'G' );
					break;
				case 'G':
					sb.setCharAt( i, 'C' );
					break;
				case 'T':
					sb.setCharAt( i, 'A' );
					break;
				default:
			}
		}            
		return sb.toString();
	}

	/**
	 * Returns selection state ( ALL,NONE,PARTIAL ) of given sequence array
	 * @param seqArray sequence array to be checked
	 * @return an integer value representing state. 
	 *         0 --- Not selected
	 *         1 --- All selected
	 *         2 --- Partially selected
	 */
	public static int getSelectionState( List seqArray ){
		
		int nSelected   = 0;
		int nUnselected = 0;
		
		for( int i = 0; i < seqArray.size(); i++ ) {
			
			if( ((SelectedSeqInfo)seqArray.get(i)).getSnpStatus().equals("Selected"))
				nSelected++;
			else
				nUnselected++;
		}
		
		// An empty list counts as not selected (0), since both counts equal the size 0.
		if( nUnselected == seqArray.size() )
			return 0;
		else if( nSelected == seqArray.size() )
			return 1;
		else
			return 2;
	}

	public String getLongSequenceAccNos( List accNos ){
		
		// Throws NumberFormatException if the bundle value is not an integer.
		int size = Integer.parseInt(GeneralBundle.getRBInstance().getString("MAX_LENGTH_RANGE"));
		List longSeqs = new ArrayList();
		
		Iterator iter = accNos.iterator();
		while( iter.hasNext()){
			SelectedSeqInfo info = (SelectedSeqInfo)iter.next();
			if( info.getSeqLength() > size )	
				longSeqs.add(info.getAccNo());
		}
				
		// Returns accession numbers as a list string such as "[X1, X2]", or "" if none is longer
		// than the limit.
		if( !longSeqs.isEmpty() )
			return longSeqs.toString();
		else
			return "";
	}
	
	/**
	 * Returns search status string
	 * @param score Search scores
	 * @return A string representation of scores.
	 */
	public static String getSearchStatus( float score ){

		String status = IAppParameters.SEARCH_STATUS[1];
		// A score below 50 maps to status 4, 50 to below 75 to status 2, and 75 or more to status
		// 1.
		if( score < 50.0f )
			status = IAppParameters.SEARCH_STATUS[4];
		else if( score < 75.0f )
			status = IAppParameters.SEARCH_STATUS[2];
		return status;
	}

	public static boolean isSelected( SelectedSeqInfo si ){

		if( si.getSnpStatus().equals("Selected"))
			return true ;
		else
			return false;
	}

	public static void main( String[] args ){


	}


	/**
	 * Returns scale times the screen height when height is true, otherwise times the width,
	 * truncated to int; for example 0.5 on a 1024-wide screen gives 512.
	 */
	public static int getScaledScreenDimension(double scale,boolean height){
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		if (height)
			return (int)(scale * screenSize.height);
		else
			return (int)(scale * screenSize.width);
	}

	/**
	 * Returns the sequence type name for the specified type
	 * @param type Sequence type code of a concrete sequence
	 * @return String sequence type, one of "Sense", "Anti-sense", "Wild", "Mutant",
	 *         or an empty string for an unknown type
	 */
	public static String getSeqTypeName( int type ) {

		String stype = "";

		// Codes 2 and 4 both give "Wild", and 3 and 5 both give "Mutant".
		switch( type ){

			case 0:
				stype = sequenceTypes[0];
				break;
			case 1:
				stype = sequenceTypes[1];
				break;
			case 2:
			case 4:
				stype = sequenceTypes[2];
				break;
			case 3:
			case 5:
				stype = sequenceTypes[3];
				break;
			default:
		}
		return stype;
	}


	public static void setMnemonicsForDialog( JDialog dialog ){

		int compSize = dialog.getContentPane().getComponentCount();
		for ( int i = 0; i < compSize; i++ ) {
			// Each direct child of the content pane must be a JComponent, or the cast throws.
			setMnemonics((JComponent)dialog.getContentPane().getComponent(i));
		}
	}

	public static void setMnemonics( JComponent comp ){

		Component[] components=comp.getComponents();
		for(int i=0;i<components.length;i++) {
			if(components[i] instanceof JLabel )
				((JLabel)components[i]).setDisplayedMnemonic(150);
			else if(components[i] instanceof AbstractButton )
				((AbstractButton)components[i]).setMnemonic(150);
			// Recurses into every nested JComponent, so labels and buttons at any depth get the
			// mnemonic.
			if(components[i] instanceof JComponent )
				setMnemonics((JComponent)components[i]);
		}
	}

	/**
	 * Replaces all the occurance of a string in argument string with another string
	 * @param original String to which replacement will be done
	 * @param oldStr String to be replaced
	 * @param newStr String by which oldStr will be replaced
	 * @return replaced string
	 */
	public static String replaceAll( String original, String oldStr, String newStr ){

		String replaced;
		// An empty oldStr would match at every index, so oldStr must not be empty.
		int slen = oldStr.length();

		StringBuffer replacer = new StringBuffer( original );
		int index = -1;
		boolean isLoop = true;
		while( isLoop ){
			// Searches again from index+1 after each replacement, so text coming from newStr can
			// itself be matched again; if newStr contains oldStr at its start, the loop keeps
			// growing the string and never ends.
			index = replacer.toString().indexOf( oldStr, index+1 );
			if( index != -1 ){
				replacer.replace( index, index+slen, newStr );
			}
			else
				isLoop = false;
		}

		replaced = replacer.toString();
		return replaced;
	}

	/**
	 * Converts a list of string to another string representing same list of numbers. This method is mainly used in
	 * database query support methods.
	 * Eg. ["1", "2", "4" ] --> "( 1, 2, 4 )"
	 * @param idArray Array of integers
	 * @return String representation of idArray
	 */
	public static String formatIdList( List idArray ){
		
		if( idArray.isEmpty())
			idArray.add( new Integer(-1)); // avoids an empty "in ( )" condition

		String list = idArray.toString();
		list = list.replace('[','(');
		list = list.replace(']',')');
		return list;
	}

	/**
	 * Checks whether the selected rows in a JTable is valid or not.
	 * Value should not be equal to SEARCH_STATUS[0] or SEARCH_STATUS[3] and length should not be equal to zero.
	 * @param table Table object
	 * @param colIndex Column index <AccNo> to be analysed
	 * @return true if all the selected rows of the table is valid
	 */
	public static boolean areSelectedRowsValid( JTable table, int colIndex ){
		
		int[] selectedRows = table.getSelectedRows();
		for( int i = 0; i < selectedRows.length; i++ ){
			
			String status = (String)table.getModel().getValueAt(selectedRows[i], colIndex);
			// A null cell value throws a NullPointerException.
			if( status.trim().length() <= 0 ||
				status.equals(IAppParameters.SEARCH_STATUS[0] ) ||
				status.equals(IAppParameters.SEARCH_STATUS[3] )	 )	{
				return false;
			}
		}
		return true;
	}

	/**
	 * Converts char base to an integer value
	 * @param base Can be one of 'A', 'C', 'G', 'T' in upper or lower case
	 * @return equivalent numerical value ( 5 for any other character )
	 */
	public static int baseToIndex( char base ){
		int value;
		switch( base ){
			case 'A':
			case 'a':
				value = 1;
				break;
			case 'C':
			case 'c':
				value = 2;
				break;
			case 'G':
			case 'g':
				value = 3;
				break;
			case 'T':
			case 't':
				value = 4;
				break;
			default:
				value = 5;
		}
		return value;
	}

	/**
	 * Converts an integer index to a base character
	 * @param index Can be one of 1 2 3 4
	 * @return equivalent character value:
	 * other -> N
	 * 1 -> A
	 * 2 -> C
	 * 3 -> G
	 * 4 -> T
	 */
	public static char indexToBase( int index ){
		char value;
		switch( index ){
			case 1:
				value = 'A';
				break;
			case 2:
				value = 'C';
				break;
			case 3:
				value = 'G';
				break;
			case 4:
				value = 'T';
				break;
			default:
				value = 'N';
		}
		return value;
	}

	/**
	 * Converts an array of integers into a sequence
	 * @param numArray Integer Array
	 * @return Sequence string
	 * other -> N
	 * 1 -> A
	 * 2 -> C
	 * 3 -> G
	 * 4 -> T
	 */
	public static String toSequenceString( int[] numArray ){

		StringBuffer buf = new StringBuffer("");
		for( int i = 0; i < numArray.length; i++ ){
			switch( numArray[i] ){
				case 1:
					buf.append( 'A' );
					break;
				case 2:
					buf.append( 'C' );
					break;
				case 3:
					buf.append( 'G' );
					break;
				case 4:
					buf.append( 'T' );
					break;
				default:
					buf.append( 'N' );
			}
		}
		// trim() never changes the result, because only letters are appended.
		return buf.toString().trim();
	}

	/**
	 * Counts number of selected sequences in the list
	 * @param seqArray Sequence array   
	 * @return Number of selectd sequences
	 */
	public static int countSelected( List seqArray ){
		
		int status = 0;
		for( int i = 0; i < seqArray.size(); i++ ){
			if( ((SelectedSeqInfo)seqArray.get(i)).getSnpStatus().equals("Selected"))
				status++;
		}
		return status;
	}

	/**
	 * Formats a given string in html format for highlightning any portion of the string specifically.
	 * The leading portion is underlined and italic; both portions use the given color
	 * @param str String to format
	 * @param startingIndex Number of trailing characters that are not highlighted
	 * @param color Color of highlight
	 * @return html formatted string
	 */
	public static String formatHtmlHighlight( String str, int startingIndex, String color ){

		// startingIndex counts trailing characters; for example "ACGTAC" with 2 underlines "ACGT"
		// and leaves "AC" plain. Values above the length underline nothing.
		int noHighlightLength = str.length() - startingIndex;
		if( noHighlightLength < 0 )
			noHighlightLength = 0;

		String h_str = str;

		String head2 = "<FONT face = \"" + fontName + "\" SIZE=3>";    
		String ncolor = "#FFFFFF";
		// On a white highlight a navy value is chosen, but ncolor is not used in the markup below.
		if( color.equals(whiteColor)){
			ncolor = "#0A246A";
		}
		h_str = "<html>" +
				"<table border=0 cellspacing=0 cellpadding=0 >" +
				"<tr>" +
				"<td color= " + color + " valign=TOP><U><I>" + head2 +
				str.substring(0,noHighlightLength)+"</FONT></U></I></td>" +
				"<td color= "+color+">" +head2 +
				str.substring(noHighlightLength)+"</FONT></TD>" +
				"</TR>" +
				"</table>" +
				"</html>";
		return h_str;
	}

	/**
	 * Extracts upper-cased plain text from html formatted text
	 * @param str String to format
	 * @return plain text
	 */
	public static String extractHtmlText( String str ){

		String token1 = "HTML";
		String token2 = "SIZE=3>";
		String token3 = "<";

		String mb_str = str.toUpperCase(Locale.ENGLISH);
		if( mb_str.indexOf( token1 ) != -1 )
		{
			String text   = "";
			// Expects two "SIZE=3>" segments, as formatHtmlHighlight writes them; other HTML input
			// throws StringIndexOutOfBoundsException.
			String dummy  = mb_str.substring( mb_str.indexOf( token2 ) + token2.length() );
			text += dummy.substring( 0, dummy.indexOf( token3 ) );

			dummy = dummy.substring( dummy.indexOf(token3) );
			String temp = dummy.substring( dummy.indexOf(token2) + token2.length() );
			temp = temp.substring( 0, temp.indexOf(token3) );
			text += temp;
			return text;
		}
		else
			return mb_str;
	}
}
