package com.braderen.common.sequence.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.StringTokenizer;

/**
 * Parses a sequence file or a downloaded entry in GenBank or FASTA format into NSequence
 * instances. A GenBank entry (LOCUS ... //) gives the accession, GI number, definition, organism,
 * molecule type, the features with their qualifiers and the bases (original format 2); a FASTA
 * entry (a '>' definition line followed by bases) gives the definition and the bases (original
 * format 3). Every parsed sequence is handed to the observers when the notify flag is set.
 */
public class a extends Observable {

	private static final int GENBANK_FORMAT = 2;
	private static final int FASTA_FORMAT = 3;

	// GenBank lines keep the key in the first 12 columns and features their key in columns 6-21.
	private static final int KEY_WIDTH = 12;
	private static final int FEATURE_KEY_WIDTH = 21;

	private BufferedReader itsReader;

	/** true: each parsed sequence is passed to the observers as soon as it is read */
	private boolean itsNotifyObservers = false;

	private ProgressBarModel itsProgressModel;

	/** the line read ahead, the first line of the next entry */
	private String itsNextLine;

	public a(BufferedReader aReader) {
		itsReader = aReader;
	}

	/**
	 * Sets whether every parsed sequence is passed to the observers.
	 */
	public void a(boolean aNotifyObservers) {
		itsNotifyObservers = aNotifyObservers;
	}

	/**
	 * Sets the progress model that is advanced for each parsed sequence; parsing stops when the
	 * model is interrupted.
	 */
	public void a(ProgressBarModel aProgressModel) {
		itsProgressModel = aProgressModel;
	}

	/**
	 * Parses the entries of the reader.
	 *
	 * @param aMaxCount the most entries to read, 0 for all
	 * @return the list of NSequence read
	 * @throws FormatException if the input is neither GenBank nor FASTA
	 */
	public List if_(int aMaxCount) throws FormatException, IOException {
		List sequences = new ArrayList();
		itsNextLine = itsReader.readLine();
		while (itsNextLine != null && itsNextLine.trim().length() == 0)
			itsNextLine = itsReader.readLine();
		if (itsNextLine == null)
			throw new FormatException(SequenceBundle.getValue("SEQ_FILE_INV_FORMAT"));

		while (itsNextLine != null) {
			if (itsProgressModel != null && itsProgressModel.isIntrupted())
				break;
			String line = itsNextLine;
			NSequence seq;
			if (line.startsWith("LOCUS"))
				seq = parseGenBank(line);
			else if (line.startsWith(">"))
				seq = parseFasta(line);
			else if (line.trim().length() == 0) {
				itsNextLine = itsReader.readLine();
				continue;
			} else
				throw new FormatException(SequenceBundle.getValue("SEQ_FILE_INV_FORMAT"));

			if (seq.getBases().length() == 0)
				throw new FormatException(SequenceBundle.getValue("SEQ_FILE_INV_FORMAT"));
			sequences.add(seq);
			if (itsProgressModel != null)
				itsProgressModel.updateProgressBar();
			if (itsNotifyObservers) {
				setChanged();
				notifyObservers(seq);
			}
			if (aMaxCount > 0 && sequences.size() >= aMaxCount)
				break;
		}
		return sequences;
	}

	/**
	 * Reads one FASTA entry: the definition line and the bases up to the next '>' line.
	 */
	private NSequence parseFasta(String aDefLine) throws IOException {
		NSequence seq = new NSequence();
		seq.setOriginalFormat(FASTA_FORMAT);
		// A FASTA entry has no accession; the GI number is taken from a "gi|" header.
		seq.setAccNo(null);
		String definition = aDefLine.substring(1).trim();
		seq.setDefinition(definition);
		seq.setGINo(readGINo(definition, "gi|"));

		BigString bases = new BigString();
		String line;
		while ((line = itsReader.readLine()) != null && !line.startsWith(">")) {
			addBases(bases, line);
		}
		itsNextLine = line;
		seq.setBases(bases);
		return seq;
	}

	/**
	 * Reads one GenBank entry from its LOCUS line to the "//" line.
	 */
	private NSequence parseGenBank(String aLocusLine) throws IOException, FormatException {
		NSequence seq = new NSequence();
		seq.setOriginalFormat(GENBANK_FORMAT);
		seq.setMoleculeType(readMoleculeType(aLocusLine));

		BigString bases = new BigString();
		List features = new ArrayList();
		String key = "";
		StringBuffer definition = null;
		SeqFeature feature = null;
		Qualifier qualifier = null;
		boolean inFeatures = false, inOrigin = false;

		String line;
		while ((line = itsReader.readLine()) != null && !line.startsWith("//")) {
			if (inOrigin) {
				addBases(bases, line);
				continue;
			}
			boolean isContinued = line.length() > 0 && line.charAt(0) == ' ';
			if (!isContinued) {
				key = firstToken(line);
				String value = valueAt(line, KEY_WIDTH);
				inFeatures = key.equals("FEATURES");
				definition = null;
				if (key.equals("DEFINITION"))
					definition = new StringBuffer(value);
				else if (key.equals("ACCESSION"))
					seq.setAccNo(firstToken(value));
				else if (key.equals("VERSION"))
					seq.setGINo(readGINo(value, "GI:"));
				else if (key.equals("ORIGIN"))
					inOrigin = true;
			} else if (definition != null) {
				definition.append(" ").append(line.trim());
			} else if (key.equals("SOURCE") && line.trim().startsWith("ORGANISM")) {
				seq.setOrganism(valueAt(line, KEY_WIDTH));
			} else if (inFeatures) {
				String featureKey = line.length() > 5 ? line.substring(5, Math.min(line.length(), FEATURE_KEY_WIDTH)).trim() : "";
				String text = valueAt(line, FEATURE_KEY_WIDTH);
				if (featureKey.length() > 0) {
					feature = new SeqFeature();
					feature.setFeatureType(featureKey);
					feature.setLocationDescription(text);
					features.add(feature);
					qualifier = null;
				} else if (feature != null && text.startsWith("/")) {
					int eq = text.indexOf('=');
					qualifier = new Qualifier();
					qualifier.setQualkey(eq == -1 ? text.substring(1) : text.substring(1, eq));
					qualifier.setValue(eq == -1 ? "" : unquote(text.substring(eq + 1)));
					feature.addQualifier(qualifier);
				} else if (qualifier != null) {
					// a qualifier value continued on the next line
					qualifier.setValue(unquote(qualifier.getValue() + " " + text));
				} else if (feature != null) {
					// a location continued on the next line
					feature.setLocationDescription(feature.getLocationDescription() + text);
				}
			}
			if (definition != null)
				seq.setDefinition(definition.toString());
		}
		itsNextLine = line == null ? null : itsReader.readLine();
		while (itsNextLine != null && itsNextLine.trim().length() == 0)
			itsNextLine = itsReader.readLine();

		for (int i = 0; i < features.size(); i++) {
			SeqFeature f = (SeqFeature) features.get(i);
			int[] range = readRange(f.getLocationDescription());
			f.setStartPos(range[0]);
			f.setEndPos(range[1]);
		}
		seq.setBases(bases);
		seq.addFeatures(features);
		return seq;
	}

	/**
	 * Adds the letters of a sequence line, leaving out numbers and white space; bases are kept in
	 * upper case.
	 */
	private void addBases(BigString aBases, String aLine) {
		StringTokenizer st = new StringTokenizer(aLine, " 1234567890\t\n\r\f", false);
		while (st.hasMoreTokens())
			aBases.add(st.nextToken().toUpperCase(Locale.ENGLISH));
	}

	/**
	 * The molecule type of a LOCUS line, the word after "bp" (e.g. DNA, mRNA).
	 */
	private String readMoleculeType(String aLocusLine) {
		StringTokenizer st = new StringTokenizer(aLocusLine);
		while (st.hasMoreTokens()) {
			if (st.nextToken().equalsIgnoreCase("bp") && st.hasMoreTokens())
				return st.nextToken();
		}
		return "";
	}

	/**
	 * The first and last position numbers of a feature location such as "complement(12..345)" or
	 * "join(1..20,40..>80)"; a single position gives the same start and end.
	 */
	private int[] readRange(String aLocation) {
		int[] range = new int[2];
		boolean first = true;
		int i = 0;
		while (i < aLocation.length()) {
			if (!Character.isDigit(aLocation.charAt(i))) {
				i++;
				continue;
			}
			int start = i;
			while (i < aLocation.length() && Character.isDigit(aLocation.charAt(i)))
				i++;
			int value = Integer.parseInt(aLocation.substring(start, i));
			if (first)
				range[0] = value;
			range[1] = value;
			first = false;
		}
		return range;
	}

	/**
	 * The GI number that follows the given mark (e.g. "GI:28302128" or "gi|28302128|"), 0 if none.
	 */
	private int readGINo(String aText, String aMark) {
		int index = aText.indexOf(aMark);
		if (index == -1)
			return 0;
		int start = index + aMark.length(), end = start;
		while (end < aText.length() && Character.isDigit(aText.charAt(end)))
			end++;
		try {
			return Integer.parseInt(aText.substring(start, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private String firstToken(String aText) {
		StringTokenizer st = new StringTokenizer(aText);
		return st.hasMoreTokens() ? st.nextToken() : "";
	}

	private String valueAt(String aLine, int aColumn) {
		return aLine.length() > aColumn ? aLine.substring(aColumn).trim() : "";
	}

	private String unquote(String aValue) {
		String value = aValue.trim();
		if (value.startsWith("\""))
			value = value.substring(1);
		if (value.endsWith("\""))
			value = value.substring(0, value.length() - 1);
		return value;
	}
}
