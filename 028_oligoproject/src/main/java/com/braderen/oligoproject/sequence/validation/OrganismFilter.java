/*
 * Adds an organism check after the inherited codon and CDS checks: eukaryotic records must be
 * mRNA, bacterial or archaeal ones mRNA or DNA, and any other taxonomy is rejected.
 */
package com.braderen.oligoproject.sequence.validation;

import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.MSGBundle;

public class OrganismFilter extends CodonStartStopFilter{
    public OrganismFilter() {
        super();
    }

    @Override
    public boolean accept(SequenceRecord seqObj) {
        boolean accepted = true;

        accepted = super.accept(seqObj);

        if (accepted) {
           accepted = checkOrganism(seqObj);
        }

        return accepted;
    }

    protected boolean checkOrganism(SequenceRecord seqObj) {
        boolean accepted = false;

        String taxonomy = seqObj.getTaxonomy();
        String moleculeType = seqObj.getMoleculeType();

        // Matching is by case-sensitive substring, and Eukaryota is tested first; for example, a
        // eukaryotic record with molecule type DNA is rejected.
        if (taxonomy.indexOf("Eukaryota") != -1) {
            if (moleculeType.indexOf("MRNA") != -1) {
                accepted = true;
            }
        } else if (taxonomy.indexOf("Bacteria") != -1
                   || taxonomy.indexOf("Archaea") != -1) {
            if (moleculeType.indexOf("MRNA") != -1
                || seqObj.getMoleculeType().indexOf("DNA") != -1) {
                accepted = true;
            }
        }
        // The changed name stays for later records, since nothing here restores it.
        if (!accepted) name = MSGBundle.getValue("NOT_SUPPORTED_ORGANISM");

        return accepted;
    }
}
