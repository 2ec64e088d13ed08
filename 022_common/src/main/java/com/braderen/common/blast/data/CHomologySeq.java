/*
 * Holds one homologous hit from a similarity search: reference, definition, score and e-value kept
 * as text, a list of HomologyRegion objects, plus hit length, identity and accession. The
 * five-argument constructor decides from the e-value whether the hit starts checked. getRegionsSet
 * then gathers regions only while the hit is checked, and setChecked can change that flag at any
 * time, which changes what getRegionsSet returns.
 */
package com.braderen.common.blast.data;

import com.braderen.common.general.utility.NumberParser;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CHomologySeq implements Serializable
{
  static final long serialVersionUID              = 130799030220706303L;
  private String    itsLink                       = "";
  private String    itsSeqReference               = "";
  private String    itsSeqDefinition              = "";
  private String    itsScore                      = "";
  private String    itsEValue                     = "";
  private List      itsHomologyRegionList         = null;
  /**
   * Starts true; the five-argument constructor clears it for a non-positive e-value, and
   * setChecked can change it later.
   */
  private boolean   isChecked                     = true;
  /**
   * Threshold for the constructor's check: an e-value at or below this value marks the hit
   * unchecked.
   */
  public static final float MIN_EVALUE            = 0.0f;
  private String         itsAccession;
  
  private int       itsHitLength;
  private float     itsIdentities;
  
  
  public String getLink()
  {
    return itsLink;
  }
  public void setLink(String link)
  {
    this.itsLink = link;
  }
  public CHomologySeq()
  {
  }
  public CHomologySeq(String seqReference, String seqDefination, String eVal,
                      List haomologyRegionList, String score)
  {
    this.itsSeqReference = seqReference;
    this.itsSeqDefinition = seqDefination;
    this.itsEValue = eVal;
    this.itsHomologyRegionList = haomologyRegionList;
    this.itsScore = score;

    // For example, an e-value of "0.0" parses to 0.0, which is at most 0, so the hit starts
    // unchecked; "0.5" leaves it checked.
    try
    {
      if (NumberParser.parseFloat(itsEValue.trim()) <= MIN_EVALUE)
      {
       isChecked = false;
       
      }
    }
    catch (NumberFormatException nfe)
    {
      // A value that does not parse only prints the stack trace, so the hit keeps its default
      // checked state.
      nfe.printStackTrace();
    }
    
  }

  public boolean isChecked()
  {
    return isChecked;
  }
  public List getHomologyRegionList()
  {
    return itsHomologyRegionList;
  }

  public String getSeqReference()
  {
    return itsSeqReference;
  }
  public String getSeqDefinition()
  {
    return itsSeqDefinition;
  }
  public String getScore()
  {
    return itsScore;
  }
  public String getEValue()
  {
    return itsEValue;
  }

  public void setHomologyRegionList(List homologyRegionList)
  {
    this.itsHomologyRegionList = homologyRegionList;
  }
  public void setSeqReference(String seqReference)
  {
    this.itsSeqReference = seqReference;
  }
  public void setSeqDefinition(String seqDefinition)
  {
    this.itsSeqDefinition = seqDefinition;
  }
  public void setScore(String score)
  {
    this.itsScore = score;
  }
  public void setEValue(String value)
  {
    this.itsEValue = value;
  }
  public void setChecked(boolean isChecked)
  {
    this.isChecked = isChecked;
  }
  /**
   * The region list must be set before this call, since its size is read first.
   */
  public Set getRegionsSet()
  {
    int size = itsHomologyRegionList.size();
    // A TreeSet sorts the merged regions and drops duplicates, so region elements must be mutually
    // comparable.
    Set rSet = new TreeSet();
    for (int i = 0; i < size; i++)
    {
      // While unchecked, nothing is added and the result is an empty set, however many regions the
      // list holds.
      if(isChecked)
        {
          rSet.addAll(((HomologyRegion)itsHomologyRegionList.get(i)).getRegionSet());
        }
    }
    return rSet;
  }

  
  public float getIdentities()
  {
    return itsIdentities;
  }
  public void setIdentities(float identities)
  {
    this.itsIdentities = identities;
  }
  public String getAccession()
  {
    return this.itsAccession;
  }
  public void setAccession(String accession)
  {
    this.itsAccession = accession;
  }
  public void setHitLength(int length)
  {
    this.itsHitLength = length;
  }
  public int getHitLength()
  {
    return this.itsHitLength;
  }
  public String toString()
  {
    return "\nseqReference\t"+itsSeqReference+"\n" +
           "seqDefinition\t"+itsSeqDefinition+"\n" +
           "score\t"+itsScore+"\n" +
           "eValue\t"+itsEValue+"\n" +
           "homologyRegionList\t"+itsHomologyRegionList+"\n" +
           "isChecked\t"+isChecked;
  }
}
