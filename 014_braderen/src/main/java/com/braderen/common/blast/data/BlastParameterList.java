package com.braderen.common.blast.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The BLAST settings of every search group the BLAST dialogs offer, saved and read back as one
 * object: group 0 human genome, 1 microbial genomes, 2 local database, 3 eukaryotic genomes,
 * 4 standard (nr) search. The eukaryotic group holds one parameter set per genome family, numbered
 * 3 to 13 as the genome dialogs ask for them (getEukBlastParam); its current set is the one whose
 * genome was selected last. Also kept: the selected group, the eukaryotic category of the genome
 * dialog and what the search is for (blastFor).
 */
public class BlastParameterList implements Serializable {
	static final long serialVersionUID = 1L;

	/** genome names of the local database genome types (LocalGenomeDlg: 1 human, 2 microbe, 3 other) */
	public static final String[] LOCAL_GENOMES = IBlastDataModel.LOCAL_GENOMES;

	public static final int HUMAN_GROUP = 0;
	public static final int MICROBIAL_GROUP = 1;
	public static final int LOCAL_GROUP = 2;
	public static final int EUKARYOTE_GROUP = 3;
	public static final int STANDARD_GROUP = 4;

	/** the set of each group; the eukaryotic slot is unused (see itsEukBlastParams) */
	private BlastParameter[] itsGroupParams = new BlastParameter[5];

	/** eukaryotic sets by number: 3 fugu, 4 rat, 5 mouse, 7 zebrafish (vertebrates); 6 plants,
	 * 9 rice (plants); 12 yeasts; 8 plasmodium, 10 nematodes, 11 flies, 13 other eukaryotes */
	private BlastParameter[] itsEukBlastParams = new BlastParameter[14];

	private int itsEukBlastIndex = 5;

	private int itsSelectedGroupIndex = HUMAN_GROUP;

	/** the EukGenomeDlg category (111 vertebrates, 112 plants, 113 yeasts, 114 other) */
	private int itsEukBlastCategoryIndex = 111;

	private int itsBlastFor;

	public BlastParameterList() {
		itsGroupParams[HUMAN_GROUP] = new HumanBlastParam();
		itsGroupParams[MICROBIAL_GROUP] = new MicrobialBlastParam();
		itsGroupParams[LOCAL_GROUP] = new StandaloneBlastParam();
		itsGroupParams[STANDARD_GROUP] = new NCBIBlastParam();

		itsEukBlastParams[3] = new FuguBlastParam();
		itsEukBlastParams[4] = new RatBlastParam();
		itsEukBlastParams[5] = new MouseBlastParam();
		itsEukBlastParams[6] = new PlantsBlastParam();
		itsEukBlastParams[7] = new ZebraFishBlastParam();
		itsEukBlastParams[8] = new PlasmodiumBlastParam();
		itsEukBlastParams[9] = new OryzaSativaBlastParam();
		itsEukBlastParams[10] = new NematodesBlastParam();
		itsEukBlastParams[11] = new FliesBlastParam();
		itsEukBlastParams[12] = new YeastsBlastParam();
		itsEukBlastParams[13] = new EukaryotesBlastParam();
	}

	public int getSelectedGroupIndex() {
		return itsSelectedGroupIndex;
	}

	public void setSelectedGroupIndex(int selectedGroupIndex) {
		itsSelectedGroupIndex = selectedGroupIndex;
	}

	/**
	 * The set of the selected group (for the eukaryotic group, the set of the selected genome).
	 */
	public BlastParameter getParameter() {
		if (itsSelectedGroupIndex == EUKARYOTE_GROUP) {
			return itsEukBlastParams[itsEukBlastIndex];
		}
		return itsGroupParams[itsSelectedGroupIndex];
	}

	/**
	 * The genomes the selected set offers.
	 */
	public String[] getGenomeNameArr() {
		return getParameter().getGenomeNameArr();
	}

	/**
	 * Selects a genome of the selected group. In the eukaryotic group the set that offers the
	 * genome becomes the current set.
	 */
	public void setSelectedGenome(String genome) {
		if (itsSelectedGroupIndex == EUKARYOTE_GROUP) {
			for (int i = 0; i < itsEukBlastParams.length; i++) {
				if (itsEukBlastParams[i] != null
						&& Arrays.asList(itsEukBlastParams[i].getGenomeNameArr()).contains(genome)) {
					itsEukBlastIndex = i;
					break;
				}
			}
		}
		getParameter().setGenome(genome);
	}

	public BlastParameter getEukBlastParam(int index) {
		return itsEukBlastParams[index];
	}

	public int getEukBlastCategoryIndex() {
		return itsEukBlastCategoryIndex;
	}

	public void setEukBlastCategoryIndex(int eukBlastCategoryIndex) {
		itsEukBlastCategoryIndex = eukBlastCategoryIndex;
	}

	public int getBlastFor() {
		return itsBlastFor;
	}

	public void setBlastFor(int blastFor) {
		itsBlastFor = blastFor;
	}

	/**
	 * Every set, one list per group (the eukaryotic list holds all its sets).
	 */
	public Collection getAllBlastList() {
		List all = new ArrayList();
		for (int group = 0; group < itsGroupParams.length; group++) {
			List groupList = new ArrayList();
			if (group == EUKARYOTE_GROUP) {
				for (int i = 0; i < itsEukBlastParams.length; i++) {
					if (itsEukBlastParams[i] != null) {
						groupList.add(itsEukBlastParams[i]);
					}
				}
			} else {
				groupList.add(itsGroupParams[group]);
			}
			all.add(groupList);
		}
		return all;
	}
}
