/*
 * Estimates an oligo's melting temperature by a nearest-neighbor sum over its dinucleotides, after
 * appending an A/T tail whose length comes from rules on GC content, length and GC clamp.
 * estimateTm or estimateTmFromGc stores the sequence, then prepare fills seqLength, gcPercent,
 * gcClamp, primerLength and tailString, and only after that does nearestNeighborTm run on the
 * sequence plus tail. The constructor precomputes the salt and concentration terms that the sum
 * needs. Every call overwrites these instance fields, so each result reflects only the latest
 * sequence. The static helpers run the estimator over random sequences or over tabular files for
 * comparison.
 */
package com.braderen.common.taqman.analysis;

import com.braderen.common.oligo.data.ReactionConditions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * Finds Tm of the primer and Tm of the probe.
 * <br>Assumes 50 mM salt conc and 1 mM Mg ion conc
 */
public class NearestNeighborTm
{
  /**
   * Static, so it is shared by all instances; writeCommonCsv resets it for each input line and
   * leaves the last written row in it.
   */
  public static String outputLine;
  ReactionConditions conditions;
  /**
   * The constructor derives its terms only from these initial values, so changing them after
   * construction does not change any Tm.
   */
  float saltConc = 50.0f, primerConc = 1.0f, oligoConc = 200.0f;
  float entropyTerm = (float) 0.0, ionicStrength = (float) 0.0;
  String sequence;
  public float gcPercent;
  /**
   * seqLength is the length without the tail; primerLength and gcClamp stay -1 until prepare runs.
   */
  int seqLength, primerLength = -1, gcClamp = -1;
  public float meltingTemp = 0;
  public String tailString;				// poly-A/T tail appended before the Tm calculation

  public NearestNeighborTm(ReactionConditions conditons)
  {
    this.conditions = conditons;
    // With the defaults: 50/1000 + 4 × sqrt(0.001) = 0.05 + 0.1265 ≈ 0.1765.
    ionicStrength = saltConc / 1000 + 4 * (float) Math.sqrt(primerConc / 1000);
    // With oligoConc 200: ln(2e-7) ≈ -15.42, so the term is about 30.65.
    entropyTerm = -1.9872f * (float) Math.log(oligoConc / 1E09f);
  }

  /**
   * Computes GC from the sequence itself, and returns the Tm rounded to a whole degree, also kept
   * in meltingTemp.
   */
  public float estimateTm(String seqIn)
  {
    sequence = seqIn;
    prepare(true);
    meltingTemp = nearestNeighborTm(sequence + tailString);
    return meltingTemp;
  }

  /**
   * The supplied GC percent only steers the tail choice; the nearest-neighbor sum still reads the
   * bases.
   */
  public float estimateTmFromGc(String seqIn, float gcIn)
  {
    sequence = seqIn;
    gcPercent = gcIn;
    prepare(false);
    meltingTemp = nearestNeighborTm(sequence + tailString);
    return meltingTemp;
  }

  /**
   * seqLength must be set before selectPrimerLength reads it, and the sequence needs at least five
   * bases for countGcClamp.
   */
  private void prepare(boolean calcGcFromSeq)
  {
    seqLength = sequence.length();
    if (calcGcFromSeq == true)
    {
      gcPercent = calcGcPercent();
    }
    gcClamp = countGcClamp();
    primerLength = selectPrimerLength(gcPercent, gcClamp, seqLength);
    tailString = tailForLength(primerLength);
  }

  /**
   * seqIn carries the tail, but the gcTerm and the end check below use seqLength, the untailed
   * length.
   */
  private float nearestNeighborTm(String seqIn)
  {
    float sum1 = 0.0f, sum2 = 0.0f, h, s, gcTerm, tm, tmc;
    String haplo = seqIn;
    int dihSum = 0, ndx = 0, monSum = 0;
    int seqLen = haplo.length();

    // sum the nearest-neighbor values of each dinucleotide
    for (int i = 1; i < seqLen; i++)
    {
      // Each uppercase pair of A, C, G and T falls into exactly one branch; any other character,
      // such as lowercase or N, adds nothing to either sum.
      if ( (haplo.charAt(i - 1) == 'A' && haplo.charAt(i) == 'A') ||
          (haplo.charAt(i - 1) == 'T' && haplo.charAt(i) == 'T'))
      {
        sum1 += (float) 22.2;
        sum2 += (float) 7.9;
      }
      else if ( (haplo.charAt(i - 1) == 'A' && haplo.charAt(i) == 'G') ||
               (haplo.charAt(i - 1) == 'C' && haplo.charAt(i) == 'T'))
      {
        sum1 += (float) 21.0;
        sum2 += (float) 7.8;
      }
      else if ( (haplo.charAt(i - 1) == 'A' && haplo.charAt(i) == 'T') ||
               (haplo.charAt(i - 1) == 'A' && haplo.charAt(i) == 'T'))
      {
        sum1 += (float) 20.4;
        sum2 += (float) 7.2;
      }
      else if ( (haplo.charAt(i - 1) == 'A' && haplo.charAt(i) == 'C') ||
               (haplo.charAt(i - 1) == 'G' && haplo.charAt(i) == 'T'))
      {
        sum1 += (float) 22.4;
        sum2 += (float) 8.4;
      }
      else if ( (haplo.charAt(i - 1) == 'G' && haplo.charAt(i) == 'A') ||
               (haplo.charAt(i - 1) == 'T' && haplo.charAt(i) == 'C'))
      {
        sum1 += (float) 22.2;
        sum2 += (float) 8.2;
      }
      else if ( (haplo.charAt(i - 1) == 'G' && haplo.charAt(i) == 'G') ||
               (haplo.charAt(i - 1) == 'C' && haplo.charAt(i) == 'C'))
      {
        sum1 += (float) 19.9;
        sum2 += (float) 8.0;
      }
      else if ( (haplo.charAt(i - 1) == 'G' && haplo.charAt(i) == 'C') ||
               (haplo.charAt(i - 1) == 'G' && haplo.charAt(i) == 'C'))
      {
        sum1 += (float) 24.4;
        sum2 += (float) 9.8;
      }
      else if ( (haplo.charAt(i - 1) == 'T' && haplo.charAt(i) == 'A') ||
               (haplo.charAt(i - 1) == 'T' && haplo.charAt(i) == 'A'))
      {
        sum1 += (float) 21.3;
        sum2 += (float) 7.2;
      }
      else if ( (haplo.charAt(i - 1) == 'T' && haplo.charAt(i) == 'G') ||
               (haplo.charAt(i - 1) == 'C' && haplo.charAt(i) == 'A'))
      {
        sum1 += (float) 22.7;
        sum2 += (float) 8.5;
      }
      else if ( (haplo.charAt(i - 1) == 'C' && haplo.charAt(i) == 'G') ||
               (haplo.charAt(i - 1) == 'C' && haplo.charAt(i) == 'G'))
      {
        sum1 += (float) 27.2;
        sum2 += (float) 10.6;
      }
    }

    // For a 20-base sequence: 19 × ln(0.1765) ≈ -32.95, and × -0.368 gives about 12.13.
    gcTerm = -0.368f * ( (seqLength - 1) * (float) Math.log(ionicStrength));

    // end correction depends on the last base of the original sequence
    if (seqIn.charAt(seqLength - 1) == 'A' || seqIn.charAt(seqLength - 1) == 'T')
    {
      h = sum1 + gcTerm + (float) 1.4 - (float) 4.1;
      s = sum2 - (float) 2.3;
    }
    else
    {
      h = sum1 + (float) 1.4 + gcTerm + (float) 2.8;
      s = sum2 - (float) 0.1;
    }

    // Subtracting 273.15 turns the Kelvin quotient into Celsius.
    tm = (1000 * s / (h + entropyTerm)) - (float) 273.15;
    // Math.round on a float yields an int, so 58.6 becomes 59.0.
    tmc = Math.round(tm);
    return tmc;
  }

  /**
   * Counts only uppercase G and C; "GCAT" gives 2 × 100 / 4 = 50. An empty sequence gives 0/0,
   * which is NaN in float arithmetic.
   */
  private float calcGcPercent()
  {
    String seq = sequence;
    char ch;
    int calcGc = 0, len;

    len = seq.length();
    for (int i = 0; i < len; i++)
    {
      ch = seq.charAt(i);
      switch (ch)
      {
        case 'G':
        case 'C':
        {
          calcGc++;
          break;
        }
      }
    }
    return calcGc * 100.0f / (len * 1.0f);
  }

  /**
   * Counts G or C among the last five bases, giving 0 to 5; with fewer than five bases the loop
   * starts at a negative index and charAt throws StringIndexOutOfBoundsException.
   */
  private int countGcClamp()
  {
    String seq = sequence;
    char ch;
    int calcC = 0, len;

    len = seq.length();
    for (int i = len - 5; i < len; i++)
    {
      ch = seq.charAt(i);
      switch (ch)
      {
        case 'G':
        case 'C':
        {
          calcC++;
          break;
        }
      }
    }
    return calcC;
  }

  /**
   * The rules run in order and each later match overrides earlier ones; the method also writes the
   * field and reads sequence further down. Example, length 20, GC 50, clamp 2: the start gives 18,
   * the seqLen ≥ 19 rule gives 12, and nothing after it matches, so the result is 12.
   */
  private int selectPrimerLength(float gc, int clamp, int seqLen)
  {
    if ( (gc) > 50)
    {
      primerLength = 12;
    }
    else
    {
      primerLength = 18;
    }

    if ( (seqLen < 15) && (gc > 50))
    {
      primerLength = 12;
    }
    if ( (seqLen < 15) &&
        (gc >= 60) && (gc < 69))
    {
      primerLength = 14;
    }

    if ( (seqLen < 15) && (gc > 70))
    {
      primerLength = 10;
    }
    if ( (seqLen < 15) && (gc > 77))
    {
      primerLength = 6;
    }

    if ( (seqLen > 10) && (seqLen < 15) &&
        (gc > 68) && (clamp > 2))
    {
      primerLength = 8;
    }
    if ( (seqLen <= 13) &&
        (gc >= 66) && (gc <= 70))
    {
      primerLength = 10;
    }
    // Exact float equality holds only when the GC count × 100 / length is exactly 50, as with 10
    // GC bases out of 20.
    if ( (seqLen >= 16) && (gc == 50) && (seqLen < 18))
    {
      primerLength = 14;
    }

    if ( (seqLen >= 16) && (gc == 50) && (clamp > 2))
    {
      primerLength = 12;
    }
    if ( (seqLen == 17) && (gc > 50) &&
        (gc < 70) && (clamp > 2))
    {
      primerLength = 12;
    }
    if ( (seqLen == 17) && (gc < 50) && (gc >= 45))
    {
      primerLength = 14;
    }
    if ( (seqLen >= 17) && (seqLen <= 20) &&
        (gc > 45) && (gc < 50))
    {
      primerLength = 14;
    }
    if ( (seqLen == 18) && (gc == 50) && (clamp < 3))
    {
      primerLength = 12;
    }
    if ( (seqLen >= 19) && (gc == 50))
    {
      primerLength = 12;
    }
    // && binds tighter than ||, so this reads (gc > 68 and seqLen ≥ 15) or (seqLen > 16 and gc >
    // 50).
    if ( ( (gc > 68) && (seqLen >= 15)) ||
        (seqLen > 16) && (gc > 50))
    {
      if (clamp > 2)
      {
        primerLength = 6;
      }
    }
    if ( (seqLen > 16) && (seqLen < 20) && (gc < 58) &&
        (gc > 50) && (clamp > 2))
    {
      primerLength = 10;
    }
    if ( (seqLen > 17) && (gc < 50) && (gc >= 45) && (clamp > 2))
    {
      primerLength = 12;
    }
    if ( (seqLen > 17) && (gc < 45) && (gc >= 40) && (clamp > 2))
    {
      primerLength = 14;
    }
    if ( (seqLen <= 15 && gc <= 35) ||
        (seqLen <= 13 && gc < 50))
    {
      primerLength = 10;
    }
    if ( (seqLen >= 15) && (seqLen < 17) &&
        (gc > 59) && (gc <= 68) && (clamp > 2))
    {
      primerLength = 8;
    }
    if ( (seqLen >= 15) && (seqLen < 17) &&
        (gc > 59) && (gc <= 68) && (clamp > 2))
    {
      if ( (sequence.charAt(seqLen - 3) != 'G') && (sequence.charAt(seqLen - 2) != 'G'))
      {
        primerLength = 10;
      }
    }
    if ( (seqLen >= 15) && (seqLen < 17) &&
        (gc > 59) && (gc <= 68) && (clamp < 3))
    {
      primerLength = 8;
    }
    if ( (seqLen >= 17) && (gc >= 59) && (clamp > 2))
    {
      primerLength = 6;
    }
    if ( (seqLen > 20) && (seqLen < 23) &&
        (gc < 45))
    {
      primerLength = 16;
    }
    if ( (seqLen == 20) && (gc > 44) &&
        (gc < 50))
    {
      primerLength = 16;
    }
    if ( (seqLen > 22) && (gc < 50))
    {
      primerLength = 18;
    }
    // As the last rule, it gives 10 to any sequence shorter than 20 with GC at or below 30,
    // whatever came before.
    if ( (gc <= 30) && (seqLen < 20))
    {
      primerLength = 10;
    }
    return primerLength;
  }

  /**
   * Gives length/2 A's followed by length/2 T's; every value that selectPrimerLength can assign
   * has its own case.
   */
  private String tailForLength(int length)
  {
    switch (length)
    {
      case 6:
      {
        return ("AAATTT");
      }
      case 8:
      {
        return ("AAAATTTT");
      }
      case 10:
      {
        return ("AAAAATTTTT");
      }
      case 12:
      {
        return ("AAAAAATTTTTT");
      }
      case 14:
      {
        return ("AAAAAAATTTTTTT");
      }
      case 16:
      {
        return ("AAAAAAAATTTTTTTT");
      }
      case 18:
      {
        return ("AAAAAAAAATTTTTTTTT");
      }
    }
    return ("AAATTT");
  }

  // Estimates the Tm of a thousand random sequences for each length from 8 to 13.
  public static void main(String args[])
  {
    ReactionConditions constraints = new ReactionConditions(3);
    NearestNeighborTm nn = new NearestNeighborTm(constraints);
    long oct = System.currentTimeMillis();

    // Lengths 8 to 13 all meet the five-base minimum of countGcClamp.
    for (int i = 8; i < 14; i++)
    {
      for (int j = 0; j < 1000; j++)
      {
        String primerIn = nn.randomSequence(i);
        nn.estimateTm(primerIn);
      }
    }
    oct = System.currentTimeMillis();
  }

  // Writes the sequences whose listed Tm exceeds the calculated Tm by 3 or more,
  // per input file and once more into a common file.
  public static void writeCommonCsv(String[] args)
  {
    try
    {

    ReactionConditions constraints = new ReactionConditions(3);
    NearestNeighborTm nn = new NearestNeighborTm(constraints);
    long oct = System.currentTimeMillis();
    String fileName = JOptionPane.showInputDialog("Please enter the file name with path");
    File selectFile = new File(fileName);
    File[] selectedFile;

    if (selectFile.isDirectory())
    {
      selectedFile = selectFile.listFiles();
    }
    else
    {
      selectedFile = new File[] { selectFile };
    }
    // The Seqs folder must already exist under the working directory; otherwise FileWriter throws
    // and the catch ends the run.
    FileWriter ca = new FileWriter(System.getProperty("user.dir") + System.getProperty("file.separator") + "Seqs"
                                   + System.getProperty("file.separator") + "Common.csv");
    PrintWriter comOut = new PrintWriter(ca);
    Map direct = new HashMap();
    comOut.println("Bases\tLength\tGC%\tTmbyPE\tTmCalc\tDifference");
    for (int i = 0; i < selectedFile.length; i++)
    {
      Map templat = new HashMap();
      // Each result file sits beside its input, named by the input's absolute path plus "Out.csv".
      String outFile = selectedFile[i].getAbsolutePath() + "Out.csv";
      FileWriter cb = new FileWriter(outFile);
      PrintWriter writeOut = new PrintWriter(cb);
      FileReader csv = new FileReader(selectedFile[i].getAbsolutePath());
      BufferedReader reader = new BufferedReader(csv);
      // Skips the header row.
      reader.readLine();
      writeOut.println("Bases\tLength\tGC%\tTmbyPE\tTmCalc\tDifference");
      String line;
      while ( (line = reader.readLine()) != null)
      {
        outputLine = "";
        // Tokens split on tab and space.
        StringTokenizer lineLine = new StringTokenizer(line, "	 ");
        int outCount = 0;
        float tmc, tmp, diff;
        String bases, length, tmPe, gc, tmCc;

        // Six tokens are skipped, then the 7th to 10th are length, listed Tm, GC and bases; a row
        // with fewer tokens throws NoSuchElementException, which ends the whole run in the catch.
        while (outCount < 6)
        {
          lineLine.nextToken();
          outCount++;
        }
        length = lineLine.nextToken();
        tmPe = lineLine.nextToken();
        gc = lineLine.nextToken();
        bases = lineLine.nextToken().toUpperCase();

        // templat drops repeats within one file before any Tm work; direct below drops repeats
        // across files, so Common.csv keeps a sequence once, from the first file where it passes.
        if (templat.containsKey(bases))
        {
          continue;
        }
        else
        {
          templat.put(bases, "");
        }
        tmc = nn.estimateTm(bases);
        tmp = Float.parseFloat(tmPe);
        diff = tmp - tmc;

        // Listed 62 against calculated 60 gives 2 and is skipped; 63 gives 3 and is written.
        if (diff < 3)
        {
          continue;
        }
        outputLine = bases + "\t" + length + "\t" + gc + "\t" + tmPe + "\t" + tmc + "\t" + diff;
        writeOut.println(outputLine);
        if (direct.containsKey(bases))
        {
          continue;
        }
        else
        {
          direct.put(bases, "");
        }
        comOut.println(outputLine);
      }
      writeOut.close();
      cb.close();

    }
      comOut.close();
      ca.close();
      oct = System.currentTimeMillis();
    }
    catch(Exception e)
    {
      return;
    }
  }

  /**
   * choice runs 0 to 9, so A has 3/10, T 2/10, G 3/10 and C 2/10 odds per base.
   */
  public String randomSequence(int lengthIn)
  {
    int length = lengthIn;
    String base = "";
    for (int i = 0; i < length; i++)
    {
      int choice = (int) (Math.random() * 10);

      switch (choice)
      {
        case 0:
        {
          base += "A";
          break;
        }

        case 1:
        {
          base += "A";
          break;
        }
        case 2:
        {
          base += "A";
          break;
        }
        case 3:
        {
          base += "T";
          break;
        }
        case 4:
        {
          base += "T";
          break;
        }
        case 5:
        {
          base += "G";
          break;
        }
        case 6:
        {
          base += "G";
          break;
        }
        case 7:
        {
          base += "C";
          break;
        }
        case 8:
        {
          base += "C";
          break;
        }
        case 9:
        {
          base += "G";
          break;
        }
        default:
        {
          base += "CT";
          break;
        }
      }
    }
    return base;
  }

}
