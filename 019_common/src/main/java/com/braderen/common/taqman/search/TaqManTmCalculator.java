/*
 * Estimates a probe's melting temperature by appending a poly-A/poly-T tail to the sequence and
 * summing nearest-neighbour terms over the joined string. computeTm derives the GC percentage
 * itself, while computeTmForGc takes it as given; both run computeTail, which fixes length, gcEnd,
 * tailLength and tail before the Tm step reads them. Results stay in the public tm, tail and
 * gcPercent fields until the next call. The static methods generate random sequences for timing
 * and write comparisons against Tm values read from tab-separated files.
 */
package com.braderen.common.taqman.search;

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
 * This class computes the Tm for TaqMan Probes of a given sequence.
 */

public class TaqManTmCalculator
{
	ReactionConditions conditions;

	/**
	 * Default concentrations feed the constructor's constants; the conditions argument is not read
	 * for them.
	 */
	float naConcentration = 50f;
	float mgConcentration = 1f;
	float primerConcentration = 200f;
	float rtLnConcentration = 0f;

	float saltCorrection = 0.0f;
	String sequence;
	public float gcPercent;
	int length;
	/**
	 * Both stay -1 until the first computeTail call.
	 */
	int tailLength = -1;
	int gcEnd = -1;

	public float tm = 0f;// the calc'd Tm
	public String tail;// sequence appended to given TqSeq

	public TaqManTmCalculator(ReactionConditions conditions)
	{
		this.conditions = conditions;

		// With the defaults: 50/1000 + 4 * sqrt(1/1000) = 0.05 + 0.1265, about 0.1765.
		saltCorrection = (naConcentration / 1000f) + 4f * (float) Math.sqrt(mgConcentration / 1000f);
		// With 200 in primerConcentration: -1.9872 * ln(2e-7), about 30.65, added to the enthalpy
		// sum in the Tm formula.
		rtLnConcentration = -1.9872f * (float) Math.log(primerConcentration / 1e9f);
	}

	/**
	 * computes the Tm, deriving the GC percentage from the sequence
	 * 
	 * @param seq
	 * @return
	 */
	public float computeTm(String seq)
	{
		// Overwrites the shared fields, so one instance must not serve two calls at once.
		this.sequence = seq;

		computeTail(true);

		// compute the Tm for the whole thing
		tm = calcNearestNeighborTm(sequence + tail);

		return tm;
	}

	/**
	 * computes the Tm using the given GC percentage
	 * 
	 * @param seq
	 * @param gc
	 * @return
	 */
	public float computeTmForGc(String seq, float gc)
	{
		this.sequence = seq;
		// The given GC value replaces any derived one and alone drives the tail choice.
		this.gcPercent = gc;

		computeTail(false);

		// compute the Tm for the whole thing
		tm = calcNearestNeighborTm(sequence + tail);

		return tm;
	}

	private void computeTail(boolean calcGC)
	{
		// length holds the probe's length without tail, and calcNearestNeighborTm later uses it
		// for the salt term and terminal check.
		length = sequence.length();

		if (calcGC)
			gcPercent = computeGcPercent();
		// Needs at least five bases; shorter sequences make countGcAtEnd index before the start.
		gcEnd = countGcAtEnd();
		tailLength = selectTailLength(gcPercent, gcEnd, length);
		tail = buildTail(tailLength);
	}

	/**
	 * Nearest neighbor Tm of the sequence
	 */
	private float calcNearestNeighborTm(String seq)
	{
		float deltaH = 0.0f;
		float deltaS = 0.0f;
		int cgCount = 0;
		int atCount = 0;
		int index = 0;

		int sequenceLength = seq.length();

		// Each step adds one overlapping pair of bases; pairs matching no branch, such as
		// lower-case or N, add nothing.
		for (int subsequence = 1; subsequence < sequenceLength; subsequence++)
		{
			char firstBase = seq.charAt(subsequence - 1);
			char secondBase = seq.charAt(subsequence);

			if (((firstBase == 'A') && (secondBase == 'A')) || ((firstBase == 'T') && (secondBase == 'T')))
			{
				deltaH = deltaH + 22.2f;
				deltaS = deltaS + 7.9f;
			}

			else if (((firstBase == 'A') && (secondBase == 'G')) || ((firstBase == 'C') && (secondBase == 'T')))
			{
				deltaH = deltaH + 21.0f;
				deltaS = deltaS + 7.8f;
			}

			else if (((firstBase == 'A') && (secondBase == 'T')) || ((firstBase == 'A') && (secondBase == 'T')))
			{
				deltaH = deltaH + 20.4f;
				deltaS = deltaS + 7.2f;
			}

			else if (((firstBase == 'A') && (secondBase == 'C')) || ((firstBase == 'G') && (secondBase == 'T')))
			{
				deltaH = deltaH + 22.4f;
				deltaS = deltaS + 8.4f;
			}

			else if (((firstBase == 'G') && (secondBase == 'A')) || ((firstBase == 'T') && (secondBase == 'C')))
			{
				deltaH = deltaH + 22.2f;
				deltaS = deltaS + 8.2f;
			}

			else if (((firstBase == 'G') && (secondBase == 'G')) || ((firstBase == 'C') && (secondBase == 'C')))
			{
				deltaH = deltaH + 19.9f;
				deltaS = deltaS + 8.0f;
			}

			else if (((firstBase == 'G') && (secondBase == 'C')) || ((firstBase == 'G') && (secondBase == 'C')))
			{
				deltaH = deltaH + 24.4f;
				deltaS = deltaS + 9.8f;
			}

			else if (((firstBase == 'T') && (secondBase == 'A')) || ((firstBase == 'T') && (secondBase == 'A')))
			{
				deltaH = deltaH + 21.3f;
				deltaS = deltaS + 7.2f;
			}

			else if (((firstBase == 'T') && (secondBase == 'G')) || ((firstBase == 'C') && (secondBase == 'A')))
			{
				deltaH = deltaH + 22.7f;
				deltaS = deltaS + 8.5f;
			}

			else if (((firstBase == 'C') && (secondBase == 'G')) || ((firstBase == 'C') && (secondBase == 'G')))
			{
				deltaH = deltaH + 27.2f;
				deltaS = deltaS + 10.6f;
			}
		}

		// salt correction
		float saltTerm = -0.368f * ((float) (length - 1) * (float) Math.log(saltCorrection));

		// Checks the probe's last base at length - 1, not the last base of the tail.
		if ((seq.charAt(length - 1) == 'A') || (seq.charAt(length - 1) == 'T'))
		{// terminal AT
			deltaH = deltaH + saltTerm + 1.4f - 4.1f;
			deltaS = deltaS - 2.3f;
		}

		else
		{// terminal CG
			deltaH = deltaH + 1.4f + saltTerm + 2.8f;
			deltaS = deltaS - 0.1f;
		}

		// Rounds to whole degrees but returns a float.
		float Tm = Math.round(1000f * deltaS / (deltaH + rtLnConcentration) - 273.15f);
		return Tm;
	}

	/**
	 * Counts only upper-case G and C; an empty sequence gives 0/0, which is NaN.
	 */
	private float computeGcPercent()
	{
		int gc = 0;

		int len = sequence.length();

		for (int i = 0; i < len; i++)
		{
			switch (sequence.charAt(i))
			{
				case 'G':
					;
				case 'C':
					gc++;
				break;
				case 'A':
					;
				case 'T':
				break;
			}
		}

		return gc * 100f / ((len * 1.0f));
	}

	private int countGcAtEnd()
	{
		int gc = 0;

		int len = sequence.length();

		// Scans only the last five bases, so the result is 0 to 5.
		for (int i = len - 5; i < len; i++)
		{
			switch (sequence.charAt(i))
			{
				case 'G':
					;
				case 'C':
					gc++;
				break;
				case 'A':
					;
				case 'T':
				break;
			}
		}

		return gc;
	}

	/**
	 * selects the tail length from the GC percentage, the GC count of the last five bases and the length
	 * 
	 * @param gc
	 * @param end
	 * @param length
	 * @return
	 */
	private int selectTailLength(float gc, int end, int length)
	{
		int nt;
		// Start from 18 bases at or below 50% GC and 12 above; each later rule overrides earlier
		// ones, so order matters.
		if (gc <= 50.0f)
			nt = 18;
		else
			nt = 12;

		if ((length < 15) && (gc > 50.0f))
			nt = 12;
		if ((length < 15) && (gc >= 60.0f) && (gc < 69.0f))
			nt = 14;
		if ((length < 15) && (gc > 70.0f))
			nt = 10;
		if ((length < 15) && (gc > 77.0f))
			nt = 6;
		if ((length > 10) && (length < 15) && (gc > 68.0f) && (end > 2))
			nt = 8;
		if ((length <= 13) && (gc >= 66.0f) && (gc <= 70.0f))
			nt = 10;
		if ((length >= 16) && (gc == 50.0f) && (length < 18))
			nt = 14;
		if ((length >= 16) && (gc == 50.0f) && (end > 2))
			nt = 12;

		if ((length == 17) && (gc > 50.0) && (gc < 70.0f) && (end > 2))
			nt = 12;
		if ((length == 17) && (gc < 50.0f) && (gc >= 45.0f))
			nt = 14;

		// Example: length 20 at 47% sets 14 here, but the length-20 rule below then sets 16.
		if ((length >= 17) && (length <= 20) && (gc > 45.0f) && (gc < 50.0f))
			nt = 14;

		if ((length == 18) && (gc == 50.0f) && (end < 3))
			nt = 12;

		if ((length >= 19) && (gc == 50f))
			nt = 12;
		if (((gc > 68.0f) && (length >= 15)) || ((length > 16) && (gc > 50.0f)))
			if (end > 2)
				nt = 6;
		if ((length > 16) && (length < 20) && (gc < 58.0f) && (gc > 50f) && (end > 2))
			nt = 10;

		if ((length > 17) && (gc < 50.0f) && (gc >= 45.0f) && (end > 2))
			nt = 12;

		if ((length > 17) && (gc < 45.0f) && (gc >= 40.0f) && (end > 2))
			nt = 14;

		if (((length <= 15) && (gc <= 35.0f)) || ((length <= 13) && (gc < 50.0f)))
			nt = 10;

		if ((length >= 15) && (length < 17) && (gc > 59.0f) && (gc <= 68.0f) && (end > 2))
			nt = 8;

		if ((length >= 15) && (length < 17) && (gc > 59.0f) && (gc <= 68.0f) && (end > 2))
		{
			if ((sequence.charAt(length - 3) != 'G') && (sequence.charAt(length - 2) != 'G'))
				nt = 10;
		}

		if ((length >= 15) && (length < 17) && (gc > 59.0f) && (gc <= 68.0f) && (end < 3))
			nt = 8;

		if ((length >= 17) && (gc >= 59.0f) && (end > 2))
			nt = 6;

		if ((length > 20) && (length < 23) && (gc < 45.0f))
			nt = 16;

		if ((length == 20) && (gc > 44.0f) && (gc < 50.0f))
			nt = 16;

		if ((length > 22) && (gc < 50.0f))
			nt = 18;

		// Example: length 20, 40% GC, 1 GC at the end matches no rule after the start, so 18 bases
		// are used.
		if ((gc <= 30.0f) && (length < 20))
			nt = 10;

		return nt;
	}

	private String buildTail(int length)
	{
		// Each tail is half A then half T; any length not listed gets the 6-base tail.
		switch (length)
		{
			case 6:
				return "AAATTT";
			case 8:
				return "AAAATTTT";
			case 10:
				return "AAAAATTTTT";
			case 12:
				return "AAAAAATTTTTT";
			case 14:
				return "AAAAAAATTTTTTT";
			case 16:
				return "AAAAAAAATTTTTTTT";
			case 18:
				return "AAAAAAAAATTTTTTTTT";
			default:
				return "AAATTT";
		}
	}

	// for printing out for debugging
	public static String currentLine;

	/**
	 * benchmark testing ONLY
	 */
	public static void runBenchmark(String[] args)
	{
		ReactionConditions rc = new ReactionConditions(3);
		TaqManTmCalculator tmcalc = new TaqManTmCalculator(rc);
        long startTime = System.currentTimeMillis();
		String seq;
		// 1000 random sequences for each length from 8 to 13, all at least five bases as
		// countGcAtEnd needs.
		for (int length = 8; length < 14; length++)
		{
			for (int repeat = 0; repeat < 1000; repeat++)
			{
				seq = tmcalc.randomSequence(length);
				tmcalc.computeTm(seq);
			}
		}
        long endTime = System.currentTimeMillis();
	}
	
	/**
	 * compares the computed Tm with the Tm read from tab separated files
	 * @param args
	 */
	public static void exportComparison(String[] args)
	{
		try
		{
			ReactionConditions rc = new ReactionConditions(3);
			TaqManTmCalculator tmcalc = new TaqManTmCalculator(rc);
	        long startTime = System.currentTimeMillis();

	        // A directory means every file in it is read; otherwise the named file alone.
	        String fileName = JOptionPane.showInputDialog("Please enter the file name with path");

	        File f = new File(fileName);
	        File[] files;
	        
	        if(f.isDirectory())
	        	files = f.listFiles();
	        else
	        {
	        	files = new File[1];
	        	files[0] = f;
	        }

			// Writes under user.dir in Seqs, which must already exist, or FileWriter throws and
			// the run ends.
			FileWriter out2Writer = new FileWriter(System.getProperty("user.dir") + System.getProperty("file.separator") + "Seqs" + System.getProperty("file.separator") + "Common.csv");
			PrintWriter out2 = new PrintWriter(out2Writer);

			HashMap commonMap = new HashMap();

			out2.println("Bases\tLength\tGC%\tTmbyPE\tTmCalc\tDifference");
			
			for (int j = 0; j < files.length; j++)
			{
				HashMap uniqueMapCurrent = new HashMap();

				FileWriter out1Writer = new FileWriter(files[j].getAbsolutePath() + "Out.csv");
				PrintWriter out1 = new PrintWriter(out1Writer);

				FileReader fr = new FileReader(files[j].getAbsolutePath());
				BufferedReader buf = new BufferedReader(fr);
				String line;

				// Skips the header row of each input file.
				buf.readLine();

				out1.println("Bases\tLength\tGC%\tTmbyPE\tTmCalc\tDifference");

				while ((line = buf.readLine()) != null)
				{
					currentLine = "";
					StringTokenizer st = new StringTokenizer(line, "\t ");
					// The first six columns are ignored; then come length, reference Tm, GC and
					// the bases.
					st.nextToken();
					st.nextToken();
					st.nextToken();
					st.nextToken();
					st.nextToken();
					st.nextToken();

					String length = st.nextToken();
					String tmByPE = st.nextToken();
					String gc = st.nextToken();

					String bases = st.nextToken().toUpperCase();

					// Repeated sequences in one file are written once.
					if (uniqueMapCurrent.containsKey(bases))
						continue;
					uniqueMapCurrent.put(bases, "");
					
					float tmCalcGC = tmcalc.computeTm(bases);

					float tmeasy = Float.parseFloat(tmByPE);
					float difference = tmeasy - tmCalcGC;

					// Rows are kept only when the reference Tm exceeds the computed one by 3
					// degrees or more.
					if(difference < 3)
						continue;
									
					currentLine = bases + "\t" + length + "\t" + gc + "\t" + tmByPE + "\t" + tmCalcGC + "\t" + difference;

					out1.println(currentLine);

					// The common file holds each sequence once across all input files.
					if (commonMap.containsKey(bases)) continue;
					commonMap.put(bases, "");
					out2.println(currentLine);
				}
				out1.close();
				out1Writer.close();
			}

			out2.close();
			out2Writer.close();

	        long endTime = System.currentTimeMillis();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Builds a random sequence of the given length
	 * 
	 * @param length
	 * @return
	 */
	public String randomSequence(int length)
	{
		String seq = "";

		for (int i = 0; i < length; i++)
		{
			// The index is 0 to 9, so A is drawn with 3 in 10 chance, G 3 in 10, T and C 2 in 10
			// each.
			switch ((int) (Math.random() * 10f))
			{
				case 0:
					seq += "A";
				break;
				case 1 :			
				case 2:
					seq += "A";
				break;
				case 3 :			
				case 4:
					seq += "T";
				break;
				case 5 :			
				case 6:
					seq += "G";
				break;
				case 7 :			
				case 8:
					seq += "C";
				break;
				case 9:
					seq += "G";
				break;		
				default :
					seq += "CT";
			}
		}

		return seq;
	}
}
