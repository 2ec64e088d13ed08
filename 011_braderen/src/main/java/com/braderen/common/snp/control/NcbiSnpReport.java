/*
 * Parses an HTML SNP cluster report, read line by line, into a flanking sequence, a locus label
 * and one Mutation for the variant. parseReport drives the read: it takes the organism from the
 * header block, hands the variation table to parseVariationTable and passes the FASTA block to
 * parseSequence. The appendSequenceLine calls made from parseSequence build the sequence and the
 * variant position in shared fields. After the stream ends, addMutation builds the mutation from
 * those fields, and applyMutations then writes its wild allele into the sequence. Exceptions are
 * printed and stop the method whose try block catches them.
 */
package com.braderen.common.snp.control;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.Mutation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class NcbiSnpReport {

	String organism; // Homo Sapiens (human)
	String featureType;
	String alleles; // A/C/G/-
	String strain;
	String ancestralAllele;
	String clinicalAssociation;
	String locus;

	/**
	 * Upper-case bases collected from the FASTA block; applyMutations later rewrites the variant
	 * site in place.
	 */
	String sequence = "";
	/**
	 * 1-based position of the highlighted variant base in sequence; stays -1 when no colored
	 * single base is seen.
	 */
	int startPos = -1;
	int featureCount = 0;

	List mutations = new ArrayList();
	/**
	 * Public so the stream opened by the URL constructor can be passed back into parseReport, as
	 * main does.
	 */
	public BufferedReader reader;
	
	String url;

	public final int STATE_READING = 1;
	public final int STATE_DONE = 2;

	/**
	 * Set to STATE_DONE when the report lacks the fields a mutation needs, or when the sequence
	 * block reaches end of stream.
	 */
	public int state = STATE_READING;

	// Keep state information for parsing colored html characters
	boolean colorStartMarked = false;
	/**
	 * colorStartMarked lets only the first colored base set startPos; inColor is raised by a color
	 * attribute token and cleared by the first base after it or by a closing font tag.
	 */
	boolean inColor = false;

	/**
	 * If opening the connection fails, the stack trace is printed and reader stays null, so a
	 * later parseReport(reader) fails on its first read and only prints that error.
	 */
	public NcbiSnpReport(String url) {
		try {
			this.url = url;
			URL u = new URL(url);
			URLConnection uc = u.openConnection();
			reader = new BufferedReader(new InputStreamReader(uc
					.getInputStream()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public NcbiSnpReport() {
	}

	/**
	 * The helpers called from this loop consume further lines, so the outer loop resumes after
	 * whatever they have read.
	 */
	public void parseReport(BufferedReader reader) {
		this.reader = reader;
		String line = "";
		try {
			while ((line = this.reader.readLine()) != null) {

				// Begin parsing this information.
				if ((line.indexOf("Reference SNP(refSNP) Cluster Report:") > -1)
						&& ((line.toLowerCase().indexOf("title") == -1))
						|| (line.indexOf("Reference SNP (refSNP) Cluster Report:") > -1)) {

					// Since && binds tighter than ||, a header matches with the unspaced title on
					// a line without "title" in any case, or with the spaced title anywhere. The
					// text from two past the colon up to the next '<' is the rs number: "Report:
					// rs123<" gives "rs123".
					int pos = line.indexOf(":");
					String rsNo = line.substring(pos + 2, line.indexOf("<",
							pos + 3));

					// Read the organism name up to the genome build line
					do {
						// Reading past the last line gives null, and indexOf then throws; the
						// outer catch prints this and the report is abandoned.
						line = this.reader.readLine();
						if (line.indexOf("Organism:") > -1) {
							int startPos = line.indexOf("Organism:");
							int endPos = line.toLowerCase().indexOf("</tr>");
							// 9 is the length of "Organism:"; text is kept only when something
							// lies before "</tr>" in any case, so a line without that tag leaves
							// organism unset.
							if (startPos + 9 < endPos) {
								organism = line.substring(startPos + 9, endPos);
								// stripTags turns each tag into '#', so the markers are removed
								// and the entity becomes a space before trimming.
								organism = stripTags(organism);
								organism = SequenceUtil.replaceAll(organism, "#", "");
								
								// Replace the non-breaking space entity.
								organism = SequenceUtil.replaceAll(organism, "&nbsp;", " ");
								organism = SequenceUtil.replaceAll(organism, "#", "");
								organism = organism.trim();
							}
						}
					} while (line.indexOf("Map to Genome Build:") == -1);
					// The rest of this line, from the closing header cell on, may already hold
					// table rows; it seeds the table only when the same line also has "Variation
					// Class:".
					int endTagMapToGenomeBuild = line.indexOf("</TH>", line
							.indexOf("Map to Genome Build:"));
					String restOfTheTableInfo = line
							.substring(endTagMapToGenomeBuild);
					if (line.indexOf("Variation Class:") > -1) {
						parseVariationTable(reader, restOfTheTableInfo);
					} else {
						parseVariationTable(reader, "");
					}

				}
				if (line.indexOf("Fasta sequence") > -1) {
					parseSequence(reader);
				}

			}
			// Skips the mutation when any of the three is null, or when all three are too short at
			// once; featureType "SNV" with an empty sequence and locus still goes on, because
			// "SNV" has length 3.
			if ((featureType == null) || (sequence == null) || (locus == null)
					|| ((featureType.length() < 2) && (sequence.length() < 3) && (locus
							.length() < 5))) {
				state = STATE_DONE;
				return;
			}
			// addMutation must run first, since applyMutations reads the start position and wild
			// bases from the Mutation it adds.
			addMutation();
			applyMutations();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This also looks for other fields like Ancestral Allele, Strain and
	 * clinical assoc.
	 */
	private void parseVariationTable(BufferedReader reader,
			String restOfTheTableInfo) {
		try {
			// Assemble all the rows.
			String line = "";
			// Lines are trimmed and joined with single spaces until the line naming the report
			// sections is reached, matched case-insensitively; end of stream there throws and is
			// printed.
			StringBuffer table = new StringBuffer(restOfTheTableInfo);
			do {
				line = reader.readLine();
				table.append(line.trim() + " ");
			} while (line.toLowerCase().indexOf(
					"are organized in the following sections") == -1);

			// Go through all the rows, starting after the first header cell
			int start = table.indexOf("</TH");
			// Searching on from the first "</TH" skips the header cell, so rows begin at the first
			// "<TR" after it; these matches are case-sensitive.
			int rowStart = table.indexOf("<TR", start + 1);
			int rowEnd = table.indexOf("</TR", rowStart + 1);

			while (rowStart != -1 && rowEnd != -1) {
				// Adding 4 skips "<TR>"; stripTags then turns the cell tags into '#' separators.
				String xrow = table.substring(rowStart + 4, rowEnd);
				xrow = stripTags(xrow);
				// Go through each field
				StringTokenizer st = new StringTokenizer(xrow, "#", false);
				// The label test looks at the whole row, so a row yields at most one field, chosen
				// by the first label in this chain that it contains; a row stripped to "#Strain:#
				// #X#" gives the tokens "Strain:", " " and "X".
				while (st.hasMoreTokens()) {
					if (xrow.indexOf("Variation Class:") > -1) {
						st.nextToken();
						st.nextToken(); // Tab
						String vc = st.nextToken();
						// Keeps the text before the first colon: "SNV: single nucleotide
						// variation" gives "SNV". A value without a colon throws here, which ends
						// the table parse.
						featureType = vc.substring(0, vc.indexOf(":"));
						break;
					} else if (xrow.indexOf("RefSNP Alleles:") > -1) {
						st.nextToken();
						st.nextToken(); // Tab
						alleles = st.nextToken();
						// Sometimes this alleles string is of format
						// - (No allele recorded in dbSNP), get rid of that
						if (alleles.indexOf('(') != -1) {
							alleles = alleles.substring(0, alleles
									.indexOf('('))
									.trim();
						}
						break;
					} else if (xrow.indexOf("Strain:") > -1) {
						st.nextToken();
						st.nextToken(); // Tab
						strain = st.nextToken();
						break;
					} else if (xrow.indexOf("Ancestral Allele:") > -1) {
						st.nextToken();
						st.nextToken(); // Tab
						ancestralAllele = st.nextToken();
						break;
					} else if (xrow.indexOf("Clinical Association:") > -1) {
						st.nextToken();
						st.nextToken(); // Tab
						clinicalAssociation = st.nextToken();
						break;
					}
					// Rows without a known label are consumed token by token until the tokenizer
					// is empty.
					st.nextToken(); // Just ignore
				}

				rowStart = table.indexOf("<TR", rowEnd + 1);
				rowEnd = table.indexOf("</TR", rowStart + 1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces tags one at a time with '#' through SequenceUtil.replaceAll until no '<' with a
	 * later '>' remains, so "<td>A</td>" ends as "#A#"; callers split on these marks.
	 */
	private String stripTags(String xrow) {
		int sPos = xrow.indexOf("<");
		int ePos = xrow.indexOf(">", sPos);
		StringBuffer temp = new StringBuffer();
		while (sPos != -1 && ePos != -1) {
			xrow = SequenceUtil.replaceAll(xrow, xrow.substring(sPos, ePos + 1), "#");
			sPos = xrow.indexOf("<");
			ePos = xrow.indexOf(">", sPos);
		}
		return xrow;
	}

	private void parseSequence(BufferedReader reader) {
		try {
			String line = "";
			// This is the file signature
			do {
				// Skips lines until the FASTA defline holding every listed key; end of stream
				// throws and is printed.
				line = reader.readLine();
			} while (!(line.indexOf("gnl") > -1 && line.indexOf("dbSNP") > -1
					&& line.indexOf("rs") > -1 && line.indexOf("allelePos") > -1
					&& line.indexOf("totalLen") > -1
					&& line.indexOf("taxid") > -1
					&& line.indexOf("snpclass") > -1
					&& line.indexOf("alleles") > -1 && line.indexOf("mol") > -1
					&& line.indexOf("build") > -1));

			// fasta defline
			int i = line.indexOf("<", line.indexOf("build="));
			// The defline runs from "gnl" to the first '<' after "build="; it serves as the locus
			// until a gene line replaces it, and the markup after it begins the sequence.
			locus = line.substring(line.indexOf("gnl"), i);

			// First line of the sequence
			line = line.substring(i).trim();
			appendSequenceLine(line);
			// Now handle remaining sequence
			do {
				// The line with the closing pre tag is appended too, with its tags dropped; end of
				// stream sets STATE_DONE instead.
				line = reader.readLine();
				if (line == null) {
					state = STATE_DONE;
					break;
				} else {
					appendSequenceLine(line);
				}
			} while (line.toLowerCase().indexOf("</pre>") == -1);

			// The last thing, parse the gene name. This parses the first gene if
			// there are many
			// mutations for the same snp.
			while ((line = reader.readLine()) != null) {
				// The gene text is what follows the first colon, with tags, '#' marks and
				// non-breaking spaces removed; locus then becomes the organism followed by that
				// text.
				if (line.toLowerCase().indexOf("geneview via analysis of contig annotation")  > -1) {
					int geneNamePos = line.indexOf(":");
					String gene = line.substring(geneNamePos + 1);
					gene = stripTags(gene);
					gene = SequenceUtil.replaceAll(gene, "#", "");
					
					// Replace the non-breaking space entity.
					gene = SequenceUtil.replaceAll(gene, "&nbsp;", " ");
					
					if (gene.trim().equals("#  #")) {
						locus = organism;
					} else {
						locus = organism + " " + gene.trim();						
					}
					break;
				} else if (line.toLowerCase().indexOf(
						"integrated maps") != -1
						&& line.toLowerCase().indexOf(
								"no link established by analysis") != -1
						&& line.toLowerCase().indexOf(
								"view variations for gene") != -1) {
					// A line saying no gene link was established ends the search, leaving the
					// defline as the locus.
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void appendSequenceLine(String line) {
		// Splitting on '<', '>' and space makes tag names, attributes and base runs separate
		// tokens; any token containing one of the listed markup words, in any case, is dropped.
		StringTokenizer st = new StringTokenizer(line, "<> ", false);
		String tok = "";
		String previous = "";
		while (st.hasMoreTokens()) {
			tok = st.nextToken();
			if ((tok.toLowerCase().indexOf("span") > -1)
					|| tok.toLowerCase().indexOf("pre") > -1
					|| tok.toLowerCase().indexOf("font") > -1
					|| tok.toLowerCase().indexOf("face") > -1
					|| tok.toLowerCase().indexOf("courier") > -1
					|| tok.toLowerCase().indexOf("br") > -1) {
				// Just ignore these tags
			} else if (tok.toLowerCase().indexOf("color") > -1) {
				inColor = true;
				String color = tok.substring(tok.indexOf("=") + 1);
			} else {
				// The first single base after a color attribute marks the mutation site
				if (tok.length() == 1 && previous.indexOf("color") > -1) {
					// A one-character token right after the color token is the variant base, and
					// startPos is the 1-based index it will take: with 25 bases already collected
					// it is 26. Every non-markup token, this base included, is then appended in
					// upper case.
					if (!colorStartMarked) {
						startPos = sequence.length() + 1;
						colorStartMarked = true;
						inColor = false;

					}
				}

				// This is actual sequence
				sequence += tok.toUpperCase();

			}

			// End processing the tag
			if (inColor) {
				// The "/font" token is dropped as markup above, but it still closes the colored
				// span here.
				if (tok.toLowerCase().indexOf("/font") > -1)
					inColor = false;
			}
			previous = tok;
		}
	}

	/**
	 * Splits alleles on '/': "A/G" gives wild "A" and mutants ["G"]. A first allele starting with
	 * '-' makes the wild base "-", which applyMutations treats as a deletion. Null alleles throw
	 * here, and parseReport prints the error.
	 */
	private void addMutation() {
		StringTokenizer st = new StringTokenizer(alleles, "/", false);
		String wild = "";
		List mutants = new ArrayList(st.countTokens() - 1);
		String first = st.nextToken();
		if (first.startsWith("-")) {
			wild = "-";
		} else {
			wild = first;
		}

		while (st.hasMoreTokens()) {
			mutants.add(st.nextToken());
		}

		Mutation mutation = new Mutation();
		mutation.setStartPos(startPos);
		mutation.setMutationSite("[" + alleles + "]");

		featureType.equals("DIP");

		// Class names are normalized: MIXED becomes Mixed, SNP or SNV becomes Snp with status set,
		// DIP or DIV becomes DIP, and MNP or MNV becomes MNP; other values pass through unchanged.
		if (featureType.equals("MIXED")) {
			featureType = "Mixed";
		} else if (featureType.equals("SNP") || featureType.equals("SNV")) {
			featureType = "Snp";
			mutation.setStatus(true);
		} else if (featureType.equals("DIP") || featureType.equals("DIV")) {
			featureType = "DIP";
		} else if (featureType.equals("MNP") || featureType.equals("MNV")) {
			featureType = "MNP";
		}
		mutation.setFeatureType(featureType);

		String featureBases = "";
		// Check if ancestral allele is in the mutants, if it is, then
		// switch it.
		int index = mutants.indexOf(ancestralAllele);
		// When the ancestral allele is one of the mutants, it becomes the wild base and the old
		// wild base takes its slot: "A/G" with ancestral "G" gives wild "G" and mutants ["A"].
		if (index != -1) {
			mutants.set(index, wild);
			wild = ancestralAllele;
		}
		for (int i = 0; i < mutants.size(); i++) {
			featureBases += mutants.get(i).toString();
			if (i != mutants.size() - 1) {
				featureBases += "/";
			}
		}

		featureCount++;
		mutation.setFeatureNo(featureCount);
		mutation.setFeatureBases(alleles);
		mutation.setWildBases(wild);
		mutation.setChecked(true);

		// Add this mutation to the list of mutations
		mutations.add(mutation);
	}

	/**
	 * Writes each wild base at its 1-based start: "-" deletes that base and anything else replaces
	 * one base, so "ACGTA" with start 3 and wild "T" gives "ACTTA". A startPos of -1 throws, which
	 * parseReport prints.
	 */
	private void applyMutations() {
		StringBuffer seq = new StringBuffer(sequence);
		int l = -1;
		for (int i = 0; i < mutations.size(); i++) {
			Mutation mutation = (Mutation) mutations.get(i);
			int pos = mutation.getStartPos();
			String wild = mutation.getWildBases().trim();
			if (wild.length() > 0) {
				if (wild.equals("-")) {
					seq.deleteCharAt(pos - 1);
				} else {
					seq.replace(pos - 1, pos, wild);
				}
			}
		}
		sequence = seq.toString();
	}

	public String getSequence() {
		return sequence;
	}

	public List getMutations() {
		return mutations;
	}

	public String getLocus() {
		return locus;
	}

	/**
	 * Opens and parses the report page for each listed rs id in turn.
	 */
	public static void main(String[] args) {
		List list = new ArrayList();
		list.add("rs55687415");
		list.add("rs56355127");
		list.add("rs123");
		for (int i = 0; i < list.size(); i++) {
			NcbiSnpReport report = new NcbiSnpReport(
					"http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs="
							+ list.get(i));
			report.parseReport(report.reader);
		}

	}

}
