package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.exception.RequestIdException;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.scorpion.data.Scorpion;
import com.braderen.toolkit300.utility.Debug;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class BeaconFoldAnalyzer {

	private SearchProgressModel progressModel;
	public final static int MAX_RESULTS = 200;
	public final static String verifyToken = "ySGf0YBx304AAGuw3SAAAAAA";
	private BufferedReader reader;

	/**
	 * All per-structure arrays hold MAX_RESULTS entries. A 201st page throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private float[] tmValues = new float[MAX_RESULTS];

	private int serverMode = 16;

	private String[] structures = new String[MAX_RESULTS];
	private String[] allStructures = new String[MAX_RESULTS];

	/**
	 * -1 means no result page has been seen yet.
	 */
	private int structureIndex = -1;
	ReactionConditions reactionConditions;
	private int analysisType = 0;
	private int[] structureNumbers = new int[MAX_RESULTS];
	private SelectedSeqInfo seqInfo;

	/**
	 * @return Returns the allStructures.
	 */
	public String[] getAllStructures() {
		return allStructures;
	}

	/**
	 * @return Returns the tm.
	 */
	public float[] getTmValues() {
		return tmValues;
	}

	/**
	 * @return Returns the structures.
	 */
	public String[] getStructures() {
		return structures;
	}

	/**
	 * Constructor.
	 */
	public BeaconFoldAnalyzer(SearchProgressModel progressModel, SelectedSeqInfo seqInfo, int serverMode) {
		this.progressModel = progressModel;
		this.seqInfo = seqInfo;
		this.serverMode = serverMode;

	}

	public BeaconFoldAnalyzer(SearchProgressModel progressModel, SelectedSeqInfo seqInfo, int serverMode,
			ReactionConditions reactionConditions) {
		this.reactionConditions = reactionConditions;
		this.progressModel = progressModel;
		this.seqInfo = seqInfo;
		this.serverMode = serverMode;

	}

	public BeaconFoldAnalyzer(SearchProgressModel progressModel, SelectedSeqInfo seqInfo, int serverMode,
			ReactionConditions reactionConditions, int analysisType) {
		this.analysisType = analysisType;
		this.reactionConditions = reactionConditions;
		this.progressModel = progressModel;
		this.seqInfo = seqInfo;
		this.serverMode = serverMode;

	}

	/**
	 * Reads a line from the buffered reader and processes it. This method will
	 * read all the necessary lines of the structure group.
	 * 
	 * @return enthalpy.
	 */
	private String readEnthalpy() throws IOException {
		/* In case we can't read enthalpy it will return empty string */
		String enthalpy = "";
		String line = "";
		while ((line = reader.readLine()) != null) {
			/* saving all lines of the structure segment */
			allStructures[structureIndex] = allStructures[structureIndex] + line + System.getProperty("line.separator");
			/* if enthalpy is found returns else continues to read */
			if (line.indexOf("dH") != -1) {
				StringTokenizer tok = new StringTokenizer(line);
				while (tok.hasMoreTokens()) {
					String token = tok.nextToken();
					if (token.equals("dH")) {
						// Skips the token right after "dH" and takes the next one as the value. If
						// the line ends early, StringTokenizer throws NoSuchElementException.
						token = tok.nextToken();
						enthalpy = tok.nextToken();
						break;
					}
				}
				/* there are cases when enthalpy and Tm line in one line */
				if (line.indexOf("T<SUB>m</SUB>") != -1) {
					parseTm(line);
				}
				return enthalpy;
			}
		}
		return enthalpy;
	}

	/**
	 * Parses the Tm value of the current structure from the given line.
	 * 
	 * @param line
	 */
	private void parseTm(String line) {
		StringTokenizer tok = new StringTokenizer(line);
		while (tok.hasMoreTokens()) {
			// The match ignores case. Locale.ENGLISH keeps the uppercase mapping the same on every
			// default locale.
			if (tok.nextToken().toUpperCase(Locale.ENGLISH).equals("T<SUB>M</SUB>")) {
				tok.nextToken();
				String strTm = tok.nextToken();
				try {
					tmValues[structureIndex] = Float.parseFloat(strTm);
				} catch (NumberFormatException ne) {
					ne.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Reads the lines of the structure group from the buffered reader until the
	 * Tm is found.
	 */
	private void readTm() throws IOException {

		String line = "";
		/* reads all lines of this structure group */
		while ((line = reader.readLine()) != null) {
			/* saving all lines of the structure group */
			allStructures[structureIndex] = allStructures[structureIndex] + line + System.getProperty("line.separator");
			/* if Tm is found parse it else continue to read */
			if (line.indexOf("T<SUB>m</SUB>") != -1 && tmValues[structureIndex] == 0) {
				parseTm(line);
				break;
			}
		}
	}

	/**
	 * Reads the page from the buffered reader and finds the line which contains
	 * the id of the result file which is going to be parsed.
	 * 
	 * @throws IOException
	 */
	private URL findResultUrl() throws IOException {
		String line = "";
		String fileId = "";
		URL urlTemp = null;
		/* reads all lines from the file */
		while ((line = reader.readLine()) != null) {

			if (fileId.length() == 0) {

				// The first line containing "folding" ends the whole scan, whether or not an "on"
				// token follows. Without "on" the result stays null.
				if (line.indexOf("folding") != -1) {
					StringTokenizer tok = new StringTokenizer(line);
					while (tok.hasMoreTokens()) {
						String token = tok.nextToken();
						if (token.equals("on")) {
							fileId = tok.nextToken();
							/* open that file on the server */
							urlTemp = new URL(BeaconBundle.getValue("QUIKFOLD_RESULT_URL") + fileId
									+ BeaconBundle.getValue("QUIKFOLD_RESULT_EXT"));
							break;
						}
					}
					break;
				}
			}
		}
		// The page reader is closed here. Callers must assign a new reader before reading again.
		reader.close();
		/* return null when no result id was found */
		return urlTemp;
	}

	/**
	 * Reads a line from the buffered reader and processes it. This method will
	 * read all the necessary lines of the structure group.
	 * 
	 * @return Structure block in String format as it goes in the output file.
	 */
	private String readStructureBlock() throws IOException {
		StringBuffer result = new StringBuffer();
		String line = "";
		String line1 = "";
		/* reading the block stem-loop to be displayed */
		while ((line = reader.readLine()) != null) {

			/* saving all lines of the structure segment */
			allStructures[structureIndex] = allStructures[structureIndex] + line + System.getProperty("line.separator");
			/* start of loop is found */
			if (line.indexOf("|") != -1) {
				break;
			} else {
				/*
				 * structure encountered for first time it is first line of structure segment,
				 * later it is a line from the middle or end of structure segment
				 */
				line1 = line;
			}
		}
		String lineSeparator = System.getProperty("line.separator");
		/* the first line representing the postion number of base */
		result.append(line1 + lineSeparator);
		/* second position of the structural line */
		result.append(line + lineSeparator);
		/* end of loop is not found */
		while ((line = reader.readLine()) != null) {
			/* saving all lines of the structure segment */
			allStructures[structureIndex] = allStructures[structureIndex] + line + System.getProperty("line.separator");

			result.append(line + lineSeparator);
			/* end of loop is found */
			if (line.indexOf("^") != -1) {
				break;
			}
		}
		/* read the line representing the position of the base */
		line = reader.readLine();
		allStructures[structureIndex] = allStructures[structureIndex] + line + System.getProperty("line.separator");
		result.append(line);
		return result.toString();
	}

	/**
	 * This sends the parameters to the Quikfold and reads the results page to
	 * extract the temperature and structures. The user parameters are sent to
	 * the server as a post. When the result page is returned without an error
	 * code, the result url is found and the structures are parsed from it.
	 * 
	 * @param sequence : analyzed sequence
	 * @param email    : email address where the information file would be sent.
	 */
	public void foldSequence(String sequence, String email) throws Exception {

		URL url = null;
		/* the lenght of one step in the progress bar */
		int xSize = seqInfo.getSeqLength() / 5;
		if (this.analysisType == 2) {
			xSize = seqInfo.getSeqLength() / 20;
		}
		this.structureIndex = -1;

		String u = "";
		String v = "";
		String[] fields = new String[4];
		Random rand = new Random();
		String email_addr = email;
		String qf_request_id = null;
		float na = reactionConditions.getMonovalentConc();
		float mg = reactionConditions.getMgConc();
		float temperature = reactionConditions.getBeaconTemperature();

		/* server modes 16 and 0 use the quikfold server, any other mode the nasba one */
		if (this.serverMode != 16 && this.serverMode != 0) {
			/*
			 * Getting the quikfold result page with the post command of the submit.
			 * Prepare for posting to the server
			 */
			url = new URL(BeaconBundle.getValue("NASBA_QUIKFOLD_CGI_URL_POST_METHOD"));
			URLConnection connection = url.openConnection();
			connection.setDoOutput(true);
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			// The whole form is sent as one line. Sequence and email are appended exactly as
			// passed in.
			out.println(BeaconBundle.getValue("NASBA_QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS") + "&T=" + temperature
					+ "&NA_CONC=" + na + "&MG_CONC=" + mg + "&VERIFY=" + verifyToken + "&SEQUENCE=" + sequence
					+ "&EMAIL_ADDR=" + email_addr);
			out.close();
			Debug.println(url.toString());
			// Now read the input from the server
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			this.reader = in;
			progressModel.updateCurrentValue(xSize);
		} else {

			url = new URL(BeaconBundle.getValue("QUIKFOLD_CGI_URL_POST_METHOD"));
			URLConnection connection = url.openConnection();
			connection.setDoOutput(true);
			PrintWriter out = new PrintWriter(connection.getOutputStream());
			out.println(BeaconBundle.getValue("QUIKFOLD_CGI_URL_POST_METHOD_FIXED_PARAMS") + "&T=" + temperature
					+ "&NA_CONC=" + na + "&MG_CONC=" + mg + "&VERIFY=" + verifyToken + "&SEQUENCE=" + sequence
					+ "&EMAIL_ADDR=" + email_addr);
			out.close();
			Debug.println(url.toString());
			// Now read the input from the server
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			this.reader = in;
			progressModel.updateCurrentValue(xSize);

		}

		/* finding the result URL where the file is stored */
		try {
			url = findResultUrl();
			// The exception is caught just below, so a missing result id only skips parsing. The
			// arrays stay unfilled, and progress is still advanced.
			if (url == null) {
				throw new RequestIdException("Request ID Can't be Generated");
			}
		} catch (RequestIdException ex) {
			ex.printStackTrace();
		}
		if (url != null) {
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			this.reader = in;
			progressModel.updateCurrentValue(xSize);
			int lastIndex = 0;
			/* parsing the results page structure by structure */
			while (this.readNextStructure() == true) {
				// Default structure number. For analysis type 2, parseStructure may overwrite it.
				structureNumbers[this.structureIndex] = 1;
				if (this.analysisType == 2) {
					// Parses the group stored under the previous index, which starts at 0. That
					// group is complete by now, because readNextStructure has already moved on.
					this.parseStructure(lastIndex);
				}
				readEnthalpy();
				// readEnthalpy sets the Tm when dH and Tm share a line. readTm runs only if the Tm
				// is still 0, so a real Tm of exactly 0 is read again.
				if (tmValues[this.structureIndex] == 0) {
					this.readTm();
				}
				structures[this.structureIndex] = this.readStructureBlock();
				lastIndex = this.structureIndex;
			}
			in.close();

		}
		progressModel.updateCurrentValue(xSize);
	}

	/**
	 * Reads next structure in a single html file.
	 * 
	 * @return false when the end of the page is reached.
	 */
	private boolean readNextStructure() throws IOException {
		String line = "";
		// Clears the slot for the next page before reading. The index itself only advances when an
		// <HTML> line is seen.
		this.allStructures[this.structureIndex + 1] = "";
		/* Checking for more structures */
		boolean blRetVal = true;
		/*
		 * old style the result is returned as one page, new style one page of a list of
		 * pages preceded by this
		 */
		while ((line = reader.readLine()) != null) {

			/* if this start of the new html page */
			if (line.toUpperCase().indexOf("<HTML>") != -1) {
				// Each <HTML> line starts a new result page. Lines seen before the first one are
				// dropped, because the index is still -1.
				this.structureIndex++;

			}
			/*
			 * the beginning and end htm is stored for each strucure so in case we want to
			 * build htm pages we have all information on the structure
			 */
			if (line.indexOf("M. Zuker") == -1 && line.indexOf("Rensselaer Polytechnic Institute") == -1) {
				if (this.structureIndex > -1) {
					this.allStructures[this.structureIndex] = this.allStructures[this.structureIndex] + line
							+ System.getProperty("line.separator");
				}
			}
			// The footer line carrying both credit markers closes a page. For analysis type 2 the
			// page just stored is parsed at that point.
			if (line.indexOf("M. Zuker") != -1 && line.indexOf("Rensselaer Polytechnic Institute") != -1) {
				if (this.analysisType == 2) {
					this.parseStructure(this.structureIndex);
				}
			}
			/* end of the html page reached */
			if (line.indexOf("STRUCTURE_1") != -1) {
				break;
			}

		}
		/* no more lines exiting */
		if (line == null) {
			blRetVal = false;
		}
		return blRetVal;
	}

	/**
	 * @return String representation of this analyzer.
	 */
	@Override
	public String toString() {
		return "BrReader " + this.reader.toString() + "Tm " + tmValues + " Structure " + structures + " AllStructure "
				+ allStructures + " StructureNo " + structureIndex;
	}

	public static void main(String[] args) throws java.io.IOException {

		String line = "        10\n" + "|     AAGCCTTACACA\n" + "CGCGAT            \\\n"
				+ "GCGCTA            A\n" + "^     ATAAGAGACGAT\n"
				+ "      30        20";

		Beacon b = new Beacon();

		b.setBeaconSeq("CGCGATAAGCCTTACACAATAGCAGAGAATAATCGCG");
		b.setStem("CGCGAT");
		b.setStructure(line);

		BeaconFoldAnalyzer bs = new BeaconFoldAnalyzer(null, null, -1);
	}

	/**
	 * Checks that the folded structure of the beacon shows the expected stem and
	 * loop.
	 * 
	 * @param b
	 * @return true if the structure is valid
	 */
	public static boolean isValidBeacon(Beacon b) {
		String structure = b.getStructure();
		String loopChars = "ATGCN\\";
		StringTokenizer tok;
		int pos = 0;
		int startRow = 0;
		String str = b.getBeaconSeq();
		String stem = b.getStem();
		// Loop is the sequence without a stem at each end. With a 37-base sequence and 6-base
		// stem, the loop has 25 bases.
		String strLoop = str.substring(stem.length(), str.length() - stem.length());
		String line;
		String rlRow = "";
		String lineSeparator = System.getProperty("line.separator");

		boolean b_val = true;
		try {

			// Rows are split on "\n", not on the line separator. Row 0 holds position numbers and
			// is not checked. Rows past the end give empty lines, which fail the token count.
			for (int i = 0; i < 6; ++i) {
				int p = structure.indexOf("\n", pos);
				if (p == -1) {
					p = structure.length();
				}
				line = structure.substring(pos, p);
				pos = p + 1;
				switch (i) {
				case 0:
					break;
				case 1:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					tok.nextToken();
					// Row 1 must show the first (len-1)/2 loop bases. For a 25-base loop that is
					// indices 0..11.
					if (!tok.nextToken().equals(strLoop.substring(0, (strLoop.length() - 1) / 2))) {
						return false;
					}
					break;
				case 2:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					if (!tok.nextToken().equals(stem)) {
						return false;
					}
					String field = tok.nextToken();
					// The right-hand field must be a single base, N or a backslash.
					if (!(field.length() == 1 && loopChars.indexOf(field.charAt(0) + "") != -1)) {
						return false;
					}
					break;
				case 3:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					// Row 3 must pair the stem with its complement.
					if (!tok.nextToken().equals(SequenceUtil.complementString(stem))) {
						return false;
					}
					field = tok.nextToken();
					if (!(field.length() == 1 && loopChars.indexOf(field.charAt(0) + "") != -1)) {
						return false;
					}
					break;
				case 4:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					tok.nextToken();
					// Row 4 shows the loop tail reversed, from len/2+1 to the end. For 25 bases
					// that is indices 13..24 reversed, leaving index 12 as the folded tip.
					if (!tok.nextToken().equals(SequenceUtil.reverseString(strLoop.substring((strLoop.length() / 2) + 1,
							strLoop.length())))) {
						return false;
					}
					break;
				}

			}
		} catch (Exception e) {
			return false;
		}

		return b_val;
	}

	/**
	 * Checks that the folded structure of the scorpion shows the expected stem,
	 * loop and primer.
	 * 
	 * @param b
	 * @return true if the structure is valid
	 */
	public static boolean isValidScorpion(Scorpion b) {
		String structure = b.getStructure();
		String loopChars = "ATGCN\\";
		StringTokenizer tok;
		int pos = 0;
		int startRow = 0;
		String str = b.getBeacon().getBeaconSeq();
		String stem = b.getBeacon().getStem();
		String interSequence = b.getPrimerPair().getAntiSensePrimer().getBases();

		/* for these beacon types the sense primer is used */
		switch (b.getBeacon().getType()) {
		case 1:
		case 4:
		case 5:
			interSequence = b.getPrimerPair().getSensePrimer().getBases();
			break;
		}

		String strLoop = str.substring(stem.length(), str.length() - stem.length());
		String line;
		String rlRow = "";
		String lineSeparator = System.getProperty("line.separator");

		boolean b_val = true;
		try {

			for (int i = 0; i < 6; ++i) {
				int p = structure.indexOf("\n", pos);
				if (p == -1) {
					p = structure.length();
				}
				line = structure.substring(pos, p);
				pos = p + 1;
				switch (i) {
				case 0:
					break;
				case 1:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					tok.nextToken();
					if (!tok.nextToken().equals(strLoop.substring(0, (strLoop.length() - 1) / 2))) {
						return false;
					}
					break;
				case 2:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					if (!tok.nextToken().equals(stem)) {
						return false;
					}
					String field = tok.nextToken();
					if (!(field.length() == 1 && loopChars.indexOf(field.charAt(0) + "") != -1)) {
						return false;
					}
					break;
				case 3:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					if (!tok.nextToken().equals(SequenceUtil.complementString(stem))) {
						return false;
					}
					field = tok.nextToken();
					if (!(field.length() == 1 && loopChars.indexOf(field.charAt(0) + "") != -1)) {
						return false;
					}
					break;
				case 4:
					tok = new StringTokenizer(line);
					if (tok.countTokens() != 2) {
						return false;
					}
					// The primer appears reversed and ends in the "^" marker that closes the loop.
					if (!tok.nextToken().equals(SequenceUtil.reverseString(interSequence) + "^")) {
						return false;
					}
					if (!tok.nextToken().equals(SequenceUtil.reverseString(strLoop.substring((strLoop.length() / 2) + 1,
							strLoop.length())))) {
						return false;
					}
					break;
				}

			}
		} catch (Exception e) {
			return false;
		}

		return b_val;
	}

	public void saveResultPage(String sequence, String email) throws UnknownHostException, IOException {
		FileOutputStream out;
		int xSize = seqInfo.getSeqLength() / 5;
		URL url = null;
		String u = "";
		String v = "";
		String[] fields = new String[4];
		Random rand = new Random();

		url = new URL(
				BeaconBundle.getValue("QUIKFOLD_CGI_URL") + "&SEQUENCE=" + sequence + "&EMAIL_ADDR=" + email);
		// The CGI is fetched with a GET request, with the query built from the bundle URL plus
		// sequence and email.
		BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
		this.reader = in;
		progressModel.updateCurrentValue(xSize);
		/* finding the result URL where the file is stored */
		url = findResultUrl();
		if (url != null) {
			out = new FileOutputStream(
					System.getProperty("user.dir") + System.getProperty("file.separator") + "test1.html");
			InputStream i = url.openStream();
			int ch;

			while ((ch = i.read()) != -1) {
				out.write(ch);
			}

			out.close();
			i.close();
			progressModel.updateCurrentValue(xSize);

			reader.close();
		}
		progressModel.updateCurrentValue(xSize);

	}

	public static String fetchVerifyToken() throws IOException, UnknownHostException {
		URL url = new URL(BeaconBundle.getValue("QUIKFOLD_PAGE_URL"));
		InputStreamReader issr = new InputStreamReader(url.openStream());
		StreamTokenizer st = new StreamTokenizer(new BufferedReader(issr));
		st.eolIsSignificant(false);
		st.ordinaryChar(' ');
		st.ordinaryChar('\t');
		// '<' acts as the quote character, so the text up to the next '<' becomes one string
		// token. This is how tag contents are captured. Spaces and tabs are ordinary, so they do
		// not split tokens.
		st.quoteChar('<');

		while (st.nextToken() != StreamTokenizer.TT_EOF) {
			if (st.sval != null) {
				String str = st.sval.toUpperCase();

				if (str.indexOf("VERIFY") != -1 && str.indexOf("INPUT") != -1 && str.indexOf("HIDDEN") != -1) {
					StringTokenizer tk = new StringTokenizer(st.sval, "=");
					while (tk.hasMoreTokens()) {
						if (tk.nextToken().toUpperCase().indexOf("VALUE") != -1) {
							String strText = tk.nextToken();
							int j;
							// The value ends at the last '>' or, failing that, the last space. If
							// neither exists, substring throws StringIndexOutOfBoundsException.
							if (strText.lastIndexOf(">") != -1) {
								j = strText.lastIndexOf(">");
							} else {
								j = strText.lastIndexOf(" ");
							}
							strText = strText.substring(0, j);
							if (strText.indexOf("\"") != -1) {
								strText = strText.substring(strText.indexOf("\"") + 1, strText.lastIndexOf("\""));
							}
							// Quotes are removed and spaces become '+' so the value can be placed
							// in a form body. Null is returned if no hidden VERIFY input is found.
							return strText.replace(' ', '+').trim();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Parses the Tm and structure block from the stored lines of the given
	 * structure group.
	 * 
	 * @param lastIndex index of the structure group to parse
	 */
	public void parseStructure(int lastIndex) {
		String line;
		// Using line-separator characters as delimiters also drops empty lines.
		StringTokenizer simpleTok = new StringTokenizer(allStructures[lastIndex], System.getProperty("line.separator"));
		int structureNumber = 0;
		String lineTm;
		while (simpleTok.hasMoreTokens()) {
			line = simpleTok.nextToken();
			// Counts every "Structure" line so the stored number matches its position in the page.
			// The "STRUCTURE_1" line is counted but not parsed.
			if (line.indexOf("Structure") != -1) {
				structureNumber++;
				if (line.indexOf("STRUCTURE_1") != -1) {
					continue;
				}

				while (simpleTok.hasMoreTokens()) {
					line = simpleTok.nextToken();

					if (line.indexOf("dH") != -1) {
						lineTm = "";
						StringTokenizer tok = new StringTokenizer(line);
						while (tok.hasMoreTokens()) {
							String token = tok.nextToken();
							if (token.equals("T<SUB>m</SUB>")) {
								token = tok.nextToken();
								lineTm = tok.nextToken();
							}
						}

						line = simpleTok.nextToken();
						// Skips blank lines after the dH line. Running out of lines throws
						// NoSuchElementException.
						while (line.trim().equals("") || line == null) {
							line = simpleTok.nextToken();
						}

						// reads a structure group
						int StructureWasAviable = 0;
						StringBuffer sb = new StringBuffer();
						String lineBeginning = "";
						for (int i = 0; i < 6; ++i) {
							// we need to save this line because it is used later
							if (i == 0) {
								lineBeginning = line;
							}

							// Row 1 must have two tokens, and the first must contain no A, T, G or
							// C. Otherwise the block is taken to be the start of the next group,
							// and nothing is stored.
							if (i == 1) {
								StringTokenizer tok1 = new StringTokenizer(line);
								if (tok1.countTokens() != 2) {
									break;
								}
								String field1 = tok1.nextToken();
								/*
								 * check performed to see is this the structure line because if we reach the next
								 * structure group this would be terminated immediately and we would not check
								 * a long stack of unnecessary lines
								 */
								if (field1.indexOf('A') != -1 || field1.indexOf('T') != -1 || field1.indexOf('G') != -1
										|| field1.indexOf('C') != -1) {
									break;
								}
								StructureWasAviable = 1;
								sb.append(lineBeginning + System.getProperty("line.separator"));

							}
							if (StructureWasAviable != 0) {
								sb.append(line + System.getProperty("line.separator"));
							}

							line = simpleTok.nextToken();
						}

						if (StructureWasAviable != 0) {
							// Only written when a block was found. An empty Tm string makes the
							// Float constructor throw NumberFormatException.
							this.tmValues[lastIndex] = (new Float(lineTm)).floatValue();
							this.structures[lastIndex] = sb.toString();
							this.structureNumbers[lastIndex] = structureNumber;
						}
						break;
					}

				}

			}
		}

	}

	/**
	 * @return the structureNumbers
	 */
	public int[] getStructureNumbers() {
		return this.structureNumbers;
	}

}
