package com.braderen.oligoproject.sequence.control;

import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.MSGBundle;

public class OrganismVerifier extends ORFVerifier {

	@Override
	public boolean verify(NSequence seq) {
		boolean isVerified = super.verify(seq);
		if(isVerified)
			isVerified = verifyOrganismMoleculeType(seq);
		return isVerified;
	}

	/**
	 * 
	 * @param seq
	 * @return
	 */
	protected boolean verifyOrganismMoleculeType(NSequence seq){
		boolean isSupported = false;
		String organismName = seq.getOrganism();
		String moleculeType = seq.getMoleculeType();

		// Eukaryota accept only MRNA; Bacteria or Archaea accept MRNA or any type containing
		// "DNA"; every other organism fails.
		if(organismName.indexOf("Eukaryota") != -1){
			/*
			 * Discard Clones from Eukaryotic Genomic Source.
			 * Accept only MRNA
			 */
			if (moleculeType.indexOf("MRNA")!=-1){
				isSupported = true;
			}
		} else if((organismName.indexOf("Bacteria") != -1)||
		        (organismName.indexOf("Archaea") != -1)){
			/*
			 * Accept ONLY MRNA and DNA copy of PROKARYOTIC source
			 */
			if ((moleculeType.indexOf("MRNA") != -1)||
			        (seq.getMoleculeType().indexOf("DNA") != -1)){
				isSupported = true;
			}
		}
		/*
		 * Set the error message for unsupported organisms.
		 */
		if(!isSupported)
			itsErrorMsg = MSGBundle.getValue("NOT_SUPPORTED_ORGANISM");
		return isSupported;
	}//end method verifyOrganismMoleculeType(NSequence seq)	

}
