/*
 * Keeps a most-recent-first list of at most four file paths, matched case-insensitively, and
 * formats entries for display. Adding a path already present moves it to the front instead of
 * duplicating it. isExist does that move itself by calling getAndModify, which removes the entry
 * and re-adds it. Positions are passed as decimal strings.
 */
package data;

import java.util.LinkedList;

public class History extends LinkedList  {

  private int itsHistoryLength = 4;

    
  public History() { 
  }

  public void add(String inPath) {

    // A path whose first character is a dot gets a suffix appended before it is stored.
    if (inPath.indexOf(".") == 0)
      inPath = inPath +"."+ ".bdp";
    if (!isExist(inPath)) {
      // Dropping the oldest entry before addFirst keeps the size at most four.
      if (super.size() >= itsHistoryLength) {
        super.removeLast();
      }
      super.addFirst(inPath);
    }
  }

  public String getFilePath(String i) {
    // A non-numeric index throws NumberFormatException, and an out-of-range one throws
    // IndexOutOfBoundsException.
    return (String) super.get(Integer.parseInt(i));
  }

  public String getAndModify(String index) {
    String result = getFilePath(index);
    //remove from list
    super.remove(result);
    //add first
    add(result);
    return result;
  }

  public String getFileNameForDisplay(int inIndex) {
    String fileSeparator  = System.getProperty("file.separator");
    String keyForDataPool = new String(inIndex + "");
    String result         = getFilePath(keyForDataPool);
    int maxStringLength   = 50;
    int maxEndlessLength  = maxStringLength-5;

    if (result.length()>maxStringLength) {
      int indexOfFirstSeparator = result.indexOf(fileSeparator)+1; 
      String xx1 = result.substring(0,indexOfFirstSeparator);
      
      // The minus one makes the tail start at the character before the last separator.
      int indexOfLastSeparator = result.lastIndexOf(fileSeparator)-1; 
      String xx3 = result.substring(indexOfLastSeparator);
      
      String xx2 = result.substring(indexOfFirstSeparator,indexOfLastSeparator);
      if (xx3.length()>maxEndlessLength) 
        xx3 = xx3.substring(xx3.length()-maxEndlessLength);

      // For example, take a 60-character path with its first separator at 0 and its last at 49:
      // xx1 is the separator, xx3 has 12 characters and lengthXx2 is 33. The 47-character middle
      // becomes 16 characters, "....", then 16 characters, so the result has 49 characters.
      int lengthXx2 = maxEndlessLength - xx3.length(); 

      // shorten the middle part, keeping its start and end
      if (xx2.length() > lengthXx2) {
        if (lengthXx2 > 2) 
          xx2 = xx2.substring(0,lengthXx2/2) + "...." + xx2.substring(xx2.length() - lengthXx2/2);
        else 
          xx2 = ".....";
      }
      result = xx1 + xx2 + xx3 ;
    }
    // The number shown is the index plus one.
    String xretn = new String(
        inIndex+1 + " " +
        result);
    return xretn;
  }

  // a found entry is moved to the front of the list
  public boolean isExist(String item) {
    
    boolean result = false;
    if (super.size()>0) {
      for (int i=0; i<super.size(); i++) {
        if (((String) super.get(i)).equalsIgnoreCase(item)) {
          result = true;
          // The nested add does not loop back here, because the entry is removed before it is
          // re-added.
          getAndModify(i+"");
          break;
        }
      }
    }
    return result;
  }

}
