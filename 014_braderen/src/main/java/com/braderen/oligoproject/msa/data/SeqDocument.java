/*
 * Holds the state behind a multiple-sequence-alignment view: two lists of aligned sequences (set A
 * and set B), an oligo info map, a probe table matrix, a color code that carries font size and
 * zoom, and the fonts and character metrics derived from it. The full constructor reads the color
 * code, builds fonts and metrics, then computes a per-column consensus over both sets into a class
 * array and a base array. Column helpers turn each alignment column into counts of A, T, G, C and
 * '-' and then classify or score those counts. Set A's first sequence fixes the column count, so
 * every sequence in both sets must be at least that long.
 */
package com.braderen.oligoproject.msa.data;

import com.braderen.common.msa.data.AlignedSeqInfo;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SeqDocument {
  private int itsAnalysisType;
  private int itsViewType = 2;
  private boolean isMinimalAnalysis;
  public static final int BEACON_MODE = 1;
  public static final int TAQMAN_MODE = 2;
  private int itsAppMode;
  /**
   * Starts as an empty list, so the getter returns a list until a caller replaces it.
   */
  private List itsOligoTblObjList = new ArrayList();
   private MSAColorCode itsColorCode;
  private List itsSetASeqList;
  private List itsSetBSeqList;
  private Map itsOligoInfo;
  private ProbeTableMatrix itsProbeTableMatrix;
  private Font itsHeadingFont, itsTextFont;
  private TextLayout itsHeadingTextLayout;
  private TextLayout itsTextLayout;
  private float itsCharHeight;
  private float itsHeadingCharHeight;
  private float itsCharWidth;
  /**
   * Label given to every consensus AlignedSeqInfo built here, whether from a string or by the
   * column scans.
   */
  private String itsSetAAlignStr = "Alignment";
  private AlignedSeqInfo itsConsensusInfo;
  /**
   * Per-column results of findConsensus: the class 0, 1 or 2 from findConsensusType and the chosen
   * base letter; itsConsensusBasePosition only holds the index found for the most recent column.
   */
  private int itsConsensusColorArray[];
  private char itsConsensusBaseArray[];
  private int itsConsensusBasePosition;
  private List itsStatusList;
  private List itsSeqIdList;


  public void setAnalysisType(int aAnalysisType)
  {
    itsAnalysisType = aAnalysisType;
  }

  public int getAnalysisType()
  {
    return itsAnalysisType;
  }

  public void setViewType(int aViewType)
  {
    itsViewType = aViewType;
  }

  public int getViewType()
  {
    return itsViewType;
  }

  public boolean isMinimalAnalysis()
  {
    return isMinimalAnalysis;
  }

  public void setMinimalAnalysis(boolean aAnalysis)
  {
    isMinimalAnalysis = aAnalysis;
  }

  public int getAppMode()
  {
    return itsAppMode;
  }
  public void setAppMode(int aMode)
  {
    itsAppMode = aMode;
  }

  public List getOligoTblObjList()
  {
    return itsOligoTblObjList;
  }

  public void setOligoTblObjList(List aList)
  {
    itsOligoTblObjList = aList;
  }



  /**
   * Order matters: setFontSize needs itsColorCode already set, and initConsensus needs both
   * sequence lists. The lists and map are stored as given, not copied.
   */
  public SeqDocument(List aSetASeqList, List aSetBSeqList, Map aOligoInfo, ProbeTableMatrix aProbeTable) {

    itsSetASeqList = aSetASeqList;
    itsSetBSeqList = aSetBSeqList;
    itsOligoInfo = aOligoInfo;
    itsProbeTableMatrix = aProbeTable;
    setColorCode(ColorCodeUtility.readMSAColorCode());
    setFontSize(itsColorCode.getFontSize());
    initConsensus();
 
  }

  /**
   * Rebuilds itsConsensusInfo from set A, then reallocates both consensus arrays to the first set
   * A sequence's length (zero when set A is empty) before filling them. References obtained
   * earlier from the getters keep pointing at the old arrays.
   */
  public void initConsensus()
  {
     initSetAConsensus();
    int consensusLen;
    if (getSetAAlignedSeqList().size() > 0)
      consensusLen = ((AlignedSeqInfo) getSetAAlignedSeqList().get(0)).
          getSeqBases().length();
    else
      consensusLen = 0;
    itsConsensusColorArray = new int[consensusLen];
    itsConsensusBaseArray = new char[ consensusLen ];
    findConsensus();
  }

  /**
   * Leaves the lists, color code and fonts unset; a caller must supply them through the setters
   * before using the consensus or font methods.
   */
  public SeqDocument()
  {

  }

  public int[] getConsensusColorArray()
  {
    return itsConsensusColorArray;
  }

  public int getConsensusBasePosition()
  {
    return itsConsensusBasePosition;
  }

  public char[] getConsensusBaseArray()
  {
    return itsConsensusBaseArray;
  }

  /**
   * Measures a single "A" with identity transform, no antialiasing and no fractional metrics;
   * width is its advance and each height is ascent plus descent plus leading, so one glyph cell
   * sizes every column of the monospaced view.
   */
  private void initCharParameters()
  {
    itsTextLayout = new TextLayout("A", itsTextFont, new FontRenderContext(null, false, false));
    itsHeadingTextLayout = new TextLayout("A", itsHeadingFont, new FontRenderContext(null, false, false));
    itsCharWidth = itsTextLayout.getAdvance();
    itsCharHeight = itsTextLayout.getAscent() + itsTextLayout.getDescent() + itsTextLayout.getLeading();
    itsHeadingCharHeight = itsHeadingTextLayout.getAscent() + itsHeadingTextLayout.getDescent()
        + itsHeadingTextLayout.getLeading();
  }


  public void initSetAConsensus()
  {
    long consensusTimeBegin = System.currentTimeMillis();

    // With an empty set A, itsConsensusInfo keeps whatever value it already had.
    if (itsSetASeqList.size() != 0)
    {
      itsConsensusInfo = markAmbigiousBasesCount(itsSetASeqList);
    }

    long consensusTimeEnd = System.currentTimeMillis();
  }

  public float getCharWidth()
  {
    return itsCharWidth;
  }

  public float getCharHeight()
  {
    return itsCharHeight;
  }

  public float getHeadingCharHeight()
  {
    return itsHeadingCharHeight;
  }

  public Font getHeadingFont()
  {
    return itsHeadingFont;
  }

  public Font getTextFont()
  {
    return itsTextFont;
  }

  public TextLayout getTextLayout()
  {
    return itsTextLayout;
  }

  public List getSetAAlignedSeqList()
  {
    return itsSetASeqList;
  }

  public List getSetBAlignedSeqList()
  {
    return itsSetBSeqList;
  }

  public Map getOligoInfoMap()
  {
    return itsOligoInfo;
  }


  public AlignedSeqInfo getSetAConsensusSeq()
  {
    return itsConsensusInfo;
  }
  public void setSetAConsensusSeq(String aConsensus)
  {
    itsConsensusInfo = new AlignedSeqInfo(itsSetAAlignStr, aConsensus);
  }

  public void setSetAConsensusSeq(AlignedSeqInfo aSeqInfo)
  {

    itsConsensusInfo = aSeqInfo;
  }

  /**
   * Linear search over set A only, by exact name; returns the first matching index or -1 when none
   * matches.
   */
  public int getSeqIDIndex(String aSequenceId)
  {
    for (int i = 0; i < itsSetASeqList.size(); i++)
    {
      if (((AlignedSeqInfo) itsSetASeqList.get(i)).getSeqName().equals(
          aSequenceId))
      {
        return i;
      }
    }

    return -1;
  }

  public void setTextFont(Font aFont)
  {
    itsTextFont = aFont;
    // Recomputes width and heights from both current fonts, so drawing code sees the new size.
    initCharParameters();
  }

  public void setHeadingFont(Font aFont)
  {
    itsHeadingFont = aFont;
    initCharParameters();
  }

  /**
   * Builds a new list, set A first then set B, so callers can change it without touching the
   * document's lists; the sequence objects themselves are shared.
   */
  public List getCombinedAlignedSeqInfoList()
  {
    List aCombinedSeqList = new ArrayList(itsSetASeqList);
    if (itsSetBSeqList.size() > 0)
    {
      aCombinedSeqList.addAll(itsSetBSeqList);
    }
    return aCombinedSeqList;
  }

  /**
   * Reads the current consensus through getSetAConsensusSeq, so one must already be set. Columns
   * run to the first sequence's length; columns holding '*' in the consensus are skipped, the rest
   * gather that column's base from every sequence and score it with findConsensus(Vector). The
   * returned AlignedSeqInfo takes its bases from the buffer copy and its label from
   * itsSetAAlignStr.
   */
  public AlignedSeqInfo markAmbigiousBasesCount(List aSeqList)
  {
    Vector itsSetAList = new Vector(aSeqList);
    String resultAlignment = getSetAConsensusSeq().getSeqBases();
    StringBuffer localBuffer = new StringBuffer(resultAlignment);
    for (int i = 0;
         (i < ((AlignedSeqInfo) aSeqList.get(0)).getSeqBases().length()); i++)
    {
      Vector aListBases = new Vector();
      if (localBuffer.charAt(i) == '*')
      {

      }
      else
      {
        for (int j = 0; j < aSeqList.size(); j++)
        {
          aListBases.add(new Character( ( (AlignedSeqInfo) aSeqList.get(j)).
                                       getSeqBases().charAt(i)));
        }
        int aMarkAs = findConsensus(aListBases);

      }
    }
    AlignedSeqInfo aSeqInfo = new AlignedSeqInfo(itsSetAAlignStr, localBuffer.toString());
    return aSeqInfo;
  }

  /**
   * Any character other than A, T, G, C or '-' adds to no count.
   */
  public int findConsensus(Vector aBaseList)
  {
    Vector aItsSetAList = aBaseList;
    int A = 0, T = 0, G = 0, C = 0, dash = 0;
    for (int i = 0; i < aItsSetAList.size(); i++)
    {
      switch (((Character) aItsSetAList.get(i)).charValue())
      {
        case 'A':
          A++;
          break;
        case 'T':
          T++;
          break;
        case 'G':
          G++;
          break;
        case 'C':
          C++;
          break;
        case '-':
          dash++;
          break;
      }
    }

    return countMismatch(new int[]
                         {
                         A, T, G, C, dash});
  }


  /**
   * Picks the largest count, ties going to the later index, and returns total minus that count.
   * Example: A=3, T=1, dash=1 gives total 5, common 3, result 2. If '-' wins or ties for top (A=2,
   * dash=2), the column scores 0.
   */
  int countMismatch(int bases[])
  {
    int common = bases[0], totalCount = 0, type = 0;
    for (int i = 0; i < bases.length; i++)
    {
      if (bases[i] >= common)
      {
        common = bases[i];
        type = i;
      }
      totalCount += bases[i];
    }
    if (type == 4)
    {
      return 0;
    }
    return totalCount - common;
  }

  /**
   * Each column is judged over set A and set B together, so set B sequences must reach the same
   * length.
   */
  public void findConsensus()
  {
    if (itsSetASeqList.size() == 0)
    {
      return;
    }
    int length = ((AlignedSeqInfo)itsSetASeqList.get(0)).getSeqBases().length();
    int  countArray[];
    for (int i = 0; i < length ; i++ )
    {
      Vector aBaseList = new Vector();
      for (int j = 0; j < itsSetASeqList.size(); j++)
      {
        aBaseList.add(new Character( ((AlignedSeqInfo) itsSetASeqList.get(j)).
                                    getSeqBases().charAt(i)));
       }
      for (int j = 0; j < itsSetBSeqList.size(); j++)
      {
        aBaseList.add(new Character( ((AlignedSeqInfo) itsSetBSeqList.get(j)).
                                    getSeqBases().charAt(i)));
      }

      countArray = countBases(aBaseList);
      itsConsensusColorArray[i] = findConsensusType(countArray, aBaseList);
      // When findConsensusType qualified no base, the position is 5, no case matches, and the slot
      // keeps its prior value (the zero char after reallocation).
      switch(itsConsensusBasePosition)
      {
      case 0: itsConsensusBaseArray[i] = 'A'; break;
      case 1: itsConsensusBaseArray[i] = 'T'; break;
      case 2: itsConsensusBaseArray[i] = 'G'; break;
      case 3: itsConsensusBaseArray[i] = 'C'; break;
      case 4: itsConsensusBaseArray[i] = '-'; break;
      }

    }
  }

  // 0 = all bases equal, 1 = at least half equal, 2 = neither;
  // also records the index of the matching base
  public int findConsensusType(int countArray[], Vector aBaseList )
 {
   int finalType = 2;
   int i = 0;
   // Bases are tried in A, T, G, C, '-' order and the first index passing either test wins, even
   // if a later base is more frequent. With 5 bases, A=2 and T=3, the threshold 5/2 is 2, so A is
   // chosen with class 1.
   for (i = 0; i < countArray.length; i++)
   {
     if (countArray[i] == aBaseList.size())
     {
       finalType = 0;
       break;
     }
     if (countArray[i] >= (aBaseList.size()) / 2)
     {
       finalType = 1;
       break;
     }
   }
   // If no index qualifies, the loop ends at countArray.length, 5.
   itsConsensusBasePosition = i;
   return finalType;

 }


  /**
   * Index order A, T, G, C, '-' must match the letter switch in findConsensus.
   */
  public int[] countBases(Vector aBaseList)
  {
    int A = 0, T = 0, G = 0, C = 0, dash = 0;
    for (int i = 0; i < aBaseList.size(); i++)
    {
      switch (((Character) aBaseList.elementAt(i)).charValue())
      {
        case 'A':
          A++;
          break;
        case 'T':
          T++;
          break;
        case 'G':
          G++;
          break;
        case 'C':
          C++;
          break;
        case '-':
          dash++;
          break;
      }
    }
    return new int[]
        {
        A, T, G, C, dash};

  }


  public void setSetAAlignedSeqList(List aSeqList)
  {
    itsSetASeqList = aSeqList;
  }

  public void setSetBAlignedSeqList(List aSeqList)
  {
    itsSetBSeqList = aSeqList;
  }

  public void setOligoInfoMap(Map aOligoInfo)
  {
    itsOligoInfo = aOligoInfo;
  }

  public void setColorCode(MSAColorCode aColorCode)
  {
    itsColorCode = aColorCode;
  }

  public MSAColorCode getColorCode()
  {
    return itsColorCode;
  }

  /**
   * Stores the size in the color code before rebuilding, so getFontSize and the fonts agree; a
   * color code must be set.
   */
  public void setFontSize(int aSize)
  {
    this.itsColorCode.setFontSize(aSize);
    setFontValue();
  }

  /**
   * Both fonts are monospaced, so every base occupies the width measured in initCharParameters.
   */
  public void setFontValue() {
      itsHeadingFont = new Font("monospaced",Font.BOLD,itsColorCode.getFontSize());

      itsTextFont = new Font("monospaced",Font.PLAIN,itsColorCode.getFontSize());
      initCharParameters();

  }

  public int getFontSize()
  {
    return itsColorCode.getFontSize();
  }

  /**
   * Zoom lives only in the color code; fonts and metrics are not rebuilt here.
   */
  public void setZoomFactor(int aZoom)
  {
    this.itsColorCode.setZoomFactor(aZoom);
  }
  public int getZoomFactor()
  {
    return this.itsColorCode.getZoomFactor();
  }

  public ProbeTableMatrix getProbeTableMatrix()
  {
    return itsProbeTableMatrix;
  }

  /**
   * Uses the last sequence's bases as the template and walks columns up to the first sequence's
   * length. Columns holding '*' in the template stay unchanged; every other column is replaced by
   * the top-base count from findMaxConsensus.
   */
  public AlignedSeqInfo findMaxBasesCount(List aSeqList)
  {
    Vector itsSetAList = new Vector(aSeqList);
    String resultAlignment = ( (AlignedSeqInfo) itsSetAList.lastElement()).
        getSeqBases();
    StringBuffer localBuffer = new StringBuffer(resultAlignment);
    for (int i = 0;
         (i < ( (AlignedSeqInfo) aSeqList.get(0)).getSeqBases().length());
         i++)
    {
      Vector aListBases = new Vector();
      if (localBuffer.charAt(i) == '*')
      {
      }
      else
      {
        for (int j = 0; j < aSeqList.size(); j++)
        {
          aListBases.add(new Character( ( (AlignedSeqInfo) aSeqList.get(j)).
                                       getSeqBases().charAt(i)));
        }

        int maxBase = findMaxConsensus(aListBases);
        // StringBuffer.insert with an int inserts its decimal text. Example: column bases A, A, T
        // count A=2, T=1, so '2' replaces the template char.
        localBuffer.deleteCharAt(i);
        localBuffer.insert(i, maxBase);
      }
    }

    AlignedSeqInfo aSeqInfo = new AlignedSeqInfo(itsSetAAlignStr,
                                                 localBuffer.toString());
    return aSeqInfo;
  }

  public int findMaxConsensus(Vector aBaseList)
  {
    Vector aItsSetAList = aBaseList;
    int A = 0, T = 0, G = 0, C = 0, dash = 0;
    for (int i = 0; i < aItsSetAList.size(); i++)
    {
      switch ( ( (Character) aItsSetAList.get(i)).charValue())
      {
        case 'A':
          A++;
          break;
        case 'T':
          T++;
          break;
        case 'G':
          G++;
          break;
        case 'C':
          C++;
          break;
        case '-':
          dash++;
          break;
      }
    }

    return findMaxCount(new int[]
                        {
                        A, T, G, C, dash});

  }


  /**
   * Returns the largest count, ties going to the later index, or 0 when '-' is the top or tied-top
   * count. Example: A=3, G=1 gives 3; A=2, dash=2 gives 0.
   */
  int findMaxCount(int bases[])
  {
    int common = bases[0], type = 0;
    for (int i = 0; i < bases.length; i++)
    {
      if (bases[i] >= common)
      {
        common = bases[i];
        type = i;
      }
    }
    if (type == 4)
    {
      return 0;
    }
    return common;
  }

  /**
   * Unlike initConsensus, this does not rebuild itsConsensusInfo, and with an empty set A it
   * returns leaving the existing arrays untouched.
   */
  public void setConsensus()
  {
    int consensusLen;
    if (getSetAAlignedSeqList().size() > 0)
    {
      consensusLen = ( (AlignedSeqInfo) getSetAAlignedSeqList().get(0)).
          getSeqBases().length();
    }
    else
    {
      return;
    }
    itsConsensusColorArray = new int[consensusLen];
   itsConsensusBaseArray = new char[consensusLen];
    findConsensus();
  }

  public void setProbeTableMatrix(ProbeTableMatrix aMatrix)
  {
    itsProbeTableMatrix = aMatrix;
  }

  public void setStatusList(List aStatusList) {
    itsStatusList = aStatusList;
  }

  public List getStatusList() {
   return itsStatusList;
  }

  public void setSeqIdList(List aSeqIdList) {
   itsSeqIdList = aSeqIdList;
  }

  public List getSeqIdList() {
    return itsSeqIdList;
  }

  /**
   * Same order as getCombinedAlignedSeqInfoList, set A then set B, in a new list.
   */
  public List getALNSeqInfoList() {
    ArrayList list = new ArrayList(itsSetASeqList);
    list.addAll(itsSetBSeqList);
    return list;
  }
}
