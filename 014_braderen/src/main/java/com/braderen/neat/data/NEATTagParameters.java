/*
 * Holds one mutable, serializable bundle of tag-design settings: a left and a right universal
 * primer sequence, four maps, and an array-binding and a label-binding position coded as LEFT or
 * RIGHT. Every field starts at a default: the primers at the two fixed sequences and the maps as
 * new empty HashMaps, so getters return non-null values until a setter stores null. Setters
 * replace the stored value with no checks. The getDefault methods always return the constants,
 * whatever the fields now hold.
 */
package com.braderen.neat.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NEATTagParameters implements Serializable {

  public static final String DEFAULT_LEFT_UNIVERSAL_PRIMER_SEQ = "GGGTTCCCTAAGGGTTGGA";
  public static final String DEFAULT_RIGHT_UNIVERSAL_PRIMER_SEQ = "TCTAGATTGGATCTTGCTGGCAC";

  private String itsLeftUniversalPrimerSeq = DEFAULT_LEFT_UNIVERSAL_PRIMER_SEQ;
  private String itsRightUniversalPrimerSeq = DEFAULT_RIGHT_UNIVERSAL_PRIMER_SEQ;;
  /**
   * Raw Map types put no constraint on keys or values, so callers must agree on what they put in
   * and cast what they take out.
   */
  private Map itsArrayBindingMap = new HashMap();
  private Map itsLabelBindingMap = new HashMap();
  private Map itsLeftPrimerMap = new HashMap();
  private Map itsRightPrimerMap = new HashMap();

  /**
   * Position codes for the two binding-position fields; the label binding defaults to RIGHT (2)
   * and the array binding to LEFT (1).
   */
  public static final int LEFT = 1;
  public static final int RIGHT = 2;
  public static final int DEFAULT_LABEL_BINDING_POS = RIGHT;
  public static final int DEFAULT_ARRAY_BINDING_POS = LEFT;
  private int itsArrayBindingPos = DEFAULT_ARRAY_BINDING_POS;
  private int itsLabelBindingPos = DEFAULT_LABEL_BINDING_POS;

  public void setLeftUniversalPrimerSeq(String seq) 
    {
      itsLeftUniversalPrimerSeq = seq;
    }


  public String getLeftUniversalPrimerSeq() 
    {
      return itsLeftUniversalPrimerSeq;
    }


  public String getDefaultLeftUniversalPrimerSeq() 
    {
      return DEFAULT_LEFT_UNIVERSAL_PRIMER_SEQ;
    }


  public void setRightUniversalPrimerSeqAt(String seq) 
    {
      itsRightUniversalPrimerSeq = seq;
    }


  public String getRightUniversalPrimerSeq()
    {
      return itsRightUniversalPrimerSeq;
    }


  public String getDefaultRightUniversalPrimerSeq()
    {
      return DEFAULT_RIGHT_UNIVERSAL_PRIMER_SEQ;
    }


  public void setArrayBindingMap(Map map) 
    {
      // Stores the caller's map reference itself, so later changes the caller makes to that map
      // show through getArrayBindingMap; null is accepted.
      itsArrayBindingMap = map;
    }


  public Map getArrayBindingMap()
    {
      return itsArrayBindingMap;
    }


  public void setLabelBindingMap(Map map)
    {
      itsLabelBindingMap = map;
    }


  public Map getLabelBindingMap()
    {
      return itsLabelBindingMap;
    }


  public void setLeftPrimerMap(Map map)
    {
      itsLeftPrimerMap = map;
    }


  public Map getLeftPrimerMap()
    {
      return itsLeftPrimerMap;
    }


  public void setRightPrimerMap(Map map)
    {
      itsRightPrimerMap = map;
    }


  public Map getRightPrimerMap()
    {
      return itsRightPrimerMap;
    }


  /**
   * 1 = LEFT ; 2 = RIGHT
   * @param pos
   */
  public void setArrayBindingPos(int pos)
    {
      // No range check: any int is stored, not only LEFT or RIGHT.
      itsArrayBindingPos = pos;
    }


  public int getArrayBindingPos()
    {
      return itsArrayBindingPos;
    }


  /**
   * 1 = LEFT ; 2 = RIGHT
   * @param pos
   */
  public void setLabelBindingPos(int pos)
    {
      itsLabelBindingPos = pos;
    }


  public int getLabelBindingPos()
    {
      return itsLabelBindingPos;
    }


    public int getDefaultArrayBindingPos() 
    {
        return DEFAULT_ARRAY_BINDING_POS;
    }


  public int getDefaultLabelBindingPos() 
      {
        return DEFAULT_LABEL_BINDING_POS;
      }


  public String toString() 
    {
      StringBuilder sb = new StringBuilder();
      // Writes every field as a label followed by its value, separated by tabs; maps print through
      // their own toString and positions as bare numbers, e.g. 1 for LEFT.
      sb.append("itsLeftUniversalPrimerSeq ").append(itsLeftUniversalPrimerSeq).
        append("\t itsRightUniversalPrimerSeq ").append(itsRightUniversalPrimerSeq).
        append("\t itsLeftPrimerMap ").append(itsLeftPrimerMap).
        append("\t itsRightPrimerMap ").append(itsRightPrimerMap).
        append("\t itsArrayBindingMap ").append(itsArrayBindingMap).
        append("\t itsLabelBindingMap  ").append(itsLabelBindingMap).
        append("\t itsArrayBindingPos ").append(itsArrayBindingPos).
        append("\t itsLabelBindingPos  ").append(itsLabelBindingPos);

      return sb.toString();
    }
}
