package com.braderen.oligoproject.sequence.filter;

import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.MSGBundle;

/**
 * performs filter for organism.
 * 
 * 
 */
public class OrganismFilter extends CodonFilter {

	public OrganismFilter() {
	}

	/**
	 * @param sequence
	 * @return true if the sequence passes the validation else false
	 */
	@Override
	public boolean accept(NSequence sequence) {
		// The organism check runs only after the codon checks pass.
		boolean flag = super.accept(sequence);
		if (flag) {
			flag = checkOrganism(sequence);
		}

		return flag;
	}

	/**
	 * In case of euk: if moltype is mrna accept
	 * In case of bact & arch:
	 * only if mrna or DNA accept
	 * else reject
	 * 
	 * @param sequence
	 * @return true if the organism and molecule type are supported
	 */
	protected boolean checkOrganism(NSequence sequence) {
		boolean flag = false;
		final String ancestor = sequence.getLineage();
		final String moltype = sequence.getMoleculeType();
		// Eukaryotic entries pass only as mRNA; bacterial or archaeal entries pass as mRNA or DNA;
		// other lineages always fail.
		if (ancestor.indexOf("Eukaryota") != -1) {
			if (moltype.indexOf("MRNA") != -1) {
				flag = true;
			}
		}
		else if (ancestor.indexOf("Bacteria") != -1 || ancestor.indexOf("Archaea") != -1) {
			if (moltype.indexOf("MRNA") != -1 || sequence.getMoleculeType().indexOf("DNA") != -1) {
				flag = true;
			}
		}

		if (!flag) {
			// The filter's name is replaced with the unsupported-organism message and never reset,
			// so later successes still report it.
			this.name = MSGBundle.getValue("NOT_SUPPORTED_ORGANISM");

		}

		return flag;
	}
}
