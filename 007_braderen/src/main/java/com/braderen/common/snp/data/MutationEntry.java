package com.braderen.common.snp.data;

import com.braderen.common.general.GeneralBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One mutation typed in the add mutation dialog: its variation class ("Snp", "MNP", "DIP" or
 * "Mixed"), the wild bases and the mutant bases, several of them separated by "/" or ",". The
 * entry first sorts the mutant bases into well formed and invalid ones (isValidFormat), then
 * checks the well formed ones against the variation class and the wild bases (validate).
 */
public class MutationEntry {

	private static final String BASES = "ATGC";

	private String itsMutationType;
	private String itsWildBases;
	private List itsMutantValues = new ArrayList();
	private List itsInvalidEntries = new ArrayList();
	private boolean isWarning = false;
	private String itsMessage = "";

	public MutationEntry(String mutationType, String wildBases, String mutantBases) {
		itsMutationType = mutationType;
		itsWildBases = wildBases.trim().toUpperCase();
		StringTokenizer tokenizer = new StringTokenizer(mutantBases, "/,");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken().trim().toUpperCase();
			if (token.length() == 0)
				continue;
			if (isBases(token) || token.equals("-"))
				itsMutantValues.add(token);
			else
				itsInvalidEntries.add(token);
		}
	}

	/**
	 * @return true when every mutant entry is made of bases only, or is a single "-"
	 */
	public boolean isValidFormat() {
		return itsInvalidEntries.isEmpty();
	}

	/**
	 * Drops the well formed mutant values that do not comply with the variation class or equal
	 * the wild bases. Returns true when none was dropped. When some values remain the outcome is
	 * a warning; when none remains it is an error.
	 */
	public boolean validate() {
		List notCompliant = new ArrayList();
		List sameAsWild = new ArrayList();
		for (int i = 0; i < itsMutantValues.size(); i++) {
			String value = (String) itsMutantValues.get(i);
			if (value.equals(itsWildBases))
				sameAsWild.add(value);
			else if (!isCompliant(value))
				notCompliant.add(value);
		}
		itsMutantValues.removeAll(notCompliant);
		itsMutantValues.removeAll(sameAsWild);
		StringBuilder message = new StringBuilder();
		if (!notCompliant.isEmpty())
			message.append(notCompliant.toString()).append(GeneralBundle.getValue("MUTATION_ERROR_MSG1"))
					.append(GeneralBundle.getValue("MUTATION_ERROR_MSG2"));
		if (!sameAsWild.isEmpty()) {
			if (message.length() > 0)
				message.append("\n");
			message.append(GeneralBundle.getValue("WILD_MUTANT_SAME_MSG5"));
		}
		if (itsMutantValues.isEmpty())
			message.append(GeneralBundle.getValue("MUTATION_ERROR_MSG4"));
		itsMessage = message.toString();
		isWarning = !itsMutantValues.isEmpty();
		return notCompliant.isEmpty() && sameAsWild.isEmpty() && !itsMutantValues.isEmpty();
	}

	/**
	 * Snp takes one base; MNP as many bases as the wild bases (more than one when no wild base
	 * is given); DIP a deletion ("-") or a length other than the wild bases; Mixed any of them.
	 */
	private boolean isCompliant(String value) {
		boolean noWild = itsWildBases.length() == 0 || itsWildBases.equals("-");
		if (itsMutationType.equals("Snp"))
			return value.length() == 1 && !value.equals("-");
		if (itsMutationType.equals("MNP"))
			return !value.equals("-") && (noWild ? value.length() > 1 : value.length() == itsWildBases.length());
		if (itsMutationType.equals("DIP"))
			return value.equals("-") || noWild || value.length() != itsWildBases.length();
		return true;
	}

	private static boolean isBases(String value) {
		for (int i = 0; i < value.length(); i++) {
			if (BASES.indexOf(value.charAt(i)) == -1)
				return false;
		}
		return true;
	}

	public boolean isWarning() {
		return isWarning;
	}

	public String getMessage() {
		return itsMessage;
	}

	public List getInvalidEntries() {
		return itsInvalidEntries;
	}

	public List getMutantValues() {
		return itsMutantValues;
	}
}
