/*
 * Specialises the standard NCBI parameters for microbial genomes. Two fixed name lists supply the
 * genome choices, the constructor selects the first bacterial entry, and the setGenome override
 * keeps the organism filter equal to the selected genome. getGenomeNameArr merges both lists for
 * the dialogs, bacterial names first. Building the request is inherited, because this concrete
 * class does not implement getRIDParam itself.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * BLAST parameters for the microbial genomes: a blastn search of the chosen database limited to
 * the organism of the selected bacterial or archaeal genome (sent as the Entrez query, as the
 * standard search sends its organism).
 */
public class MicrobialBlastParam extends NCBIBlastParam implements Serializable
{
	/**
	 * Declared explicitly, so the stream id stays the same when unrelated members of this class
	 * are edited and saved parameter lists can still be read.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * The 18 archaeal genome names. Each one shown as a choice is, once selected, passed unchanged
	 * as the organism name, so editing an entry changes what later searches are limited to.
	 */
	public static final String[] ARCHAEAL_GENOMES_ARR = {
		"Aeropyrum pernix",
		"Archaeoglobus fulgidus DSM 4304",
		"Halobacterium sp. NRC-1",
		"Methanocaldococcus jannaschii DSM 2661",
		"Methanococcus maripaludis S2",
		"Methanopyrus kandleri AV19",
		"Methanosarcina acetivorans C2A",
		"Methanosarcina mazei Goe1",
		"Methanothermobacter thermautotrophicus str. Delta H",
		"Nanoarchaeum equitans Kin4-M",
		"Pyrobaculum aerophilum str. IM2",
		"Pyrococcus abyssi",
		"Pyrococcus furiosus DSM 3638",
		"Pyrococcus horikoshii",
		"Sulfolobus solfataricus",
		"Sulfolobus tokodaii",
		"Thermoplasma acidophilum",
		"Thermoplasma volcanium"
	};

	/**
	 * The 141 bacterial genome names. Entry 0 is the default genome the constructor selects, so
	 * reordering this list changes the default of every new instance.
	 */
	public static final String[] BACTERIAL_GENOMES_ARR = {
		"Agrobacterium tumefaciens str. C58",
		"Agrobacterium tumefaciens str. C58 (U. Washington)",
		"Aquifex aeolicus VF5",
		"Bacillus anthracis str. A2012",
		"Bacillus anthracis str. Ames",
		"Bacillus cereus ATCC 10987",
		"Bacillus cereus ATCC 14579",
		"Bacillus halodurans",
		"Bacillus subtilis subsp. subtilis str. 168",
		"Bacteroides thetaiotaomicron VPI-5482",
		"Bdellovibrio bacteriovorus HD100",
		"Bifidobacterium longum NCC2705",
		"Bordetella bronchiseptica RB50",
		"Bordetella parapertussis 12822",
		"Bordetella pertussis Tohama I",
		"Borrelia burgdorferi B31",
		"Bradyrhizobium japonicum USDA 110",
		"Brucella melitensis 16M",
		"Brucella suis 1330",
		"Buchnera aphidicola str. APS (Acyrthosiphon pisum)",
		"Buchnera aphidicola str. Bp (Baizongia pistaciae)",
		"Buchnera aphidicola str. Sg (Schizaphis graminum)",
		"Burkholderia fungorum LB400",
		"Campylobacter jejuni subsp. jejuni NCTC 11168",
		"Candidatus Blochmannia floridanus",
		"Caulobacter crescentus CB15",
		"Chlamydia muridarum",
		"Chlamydia trachomatis",
		"Chlamydophila caviae GPIC",
		"Chlamydophila pneumoniae AR39",
		"Chlamydophila pneumoniae CWL029",
		"Chlamydophila pneumoniae J138",
		"Chlamydophila pneumoniae TW-183",
		"Chlorobium tepidum TLS",
		"Chromobacterium violaceum ATCC 12472",
		"Clostridium acetobutylicum",
		"Clostridium perfringens str. 13",
		"Clostridium tetani E88",
		"Corynebacterium diphtheriae",
		"Corynebacterium efficiens YS-314",
		"Corynebacterium glutamicum ATCC 13032",
		"Coxiella burnetii RSA 493",
		"Deinococcus radiodurans R1",
		"Enterococcus faecalis V583",
		"Escherichia coli CFT073",
		"Escherichia coli K12",
		"Escherichia coli O157:H7",
		"Escherichia coli O157:H7 EDL933",
		"Fusobacterium nucleatum subsp. nucleatum ATCC 25586",
		"Geobacter sulfurreducens PCA",
		"Gloeobacter violaceus PCC 7421",
		"Haemophilus ducreyi 35000HP",
		"Haemophilus influenzae Rd KW20",
		"Helicobacter hepaticus ATCC 51449",
		"Helicobacter pylori 26695",
		"Helicobacter pylori J99",
		"Lactobacillus johnsonii NCC 533",
		"Lactobacillus plantarum WCFS1",
		"Lactococcus lactis subsp. lactis",
		"Leptospira interrogans serovar Copenhageni str. Fiocruz L1-130",
		"Leptospira interrogans serovar Lai str. 56601",
		"Listeria innocua",
		"Listeria monocytogenes EGD-e",
		"Mesorhizobium loti MAFF303099",
		"Mycobacterium avium subsp. paratuberculosis str. k10",
		"Mycobacterium bovis AF2122/97",
		"Mycobacterium leprae",
		"Mycobacterium tuberculosis CDC1551",
		"Mycobacterium tuberculosis H37Rv",
		"Mycoplasma gallisepticum R",
		"Mycoplasma genitalium",
		"Mycoplasma mycoides subsp. mycoides SC",
		"Mycoplasma penetrans",
		"Mycoplasma pneumoniae",
		"Mycoplasma pulmonis",
		"Neisseria meningitidis MC58",
		"Neisseria meningitidis Z2491",
		"Nitrosomonas europaea ATCC 19718",
		"Nostoc sp. PCC 7120",
		"Oceanobacillus iheyensis HTE831",
		"Onion yellows phytoplasma",
		"Pasteurella multocida",
		"Photorhabdus luminescens subsp. laumondii TTO1",
		"Pirellula sp. 1",
		"Porphyromonas gingivalis W83",
		"Prochlorococcus marinus str. MIT 9313",
		"Prochlorococcus marinus subsp. marinus str. CCMP1375",
		"Prochlorococcus marinus subsp. pastoris str. CCMP1986",
		"Pseudomonas aeruginosa PAO1",
		"Pseudomonas putida KT2440",
		"Pseudomonas syringae pv. tomato str. DC3000",
		"Ralstonia solanacearum",
		"Rhodopseudomonas palustris CGA009",
		"Rickettsia conorii",
		"Rickettsia prowazekii",
		"Salmonella enterica subsp. enterica serovar Typhi",
		"Salmonella enterica subsp. enterica serovar Typhi Ty2",
		"Salmonella typhimurium LT2",
		"Shewanella oneidensis MR-1",
		"Shigella flexneri 2a str. 2457T",
		"Shigella flexneri 2a str. 301",
		"Sinorhizobium meliloti 1021",
		"Staphylococcus aureus subsp. aureus MW2",
		"Staphylococcus aureus subsp. aureus Mu50",
		"Staphylococcus aureus subsp. aureus N315",
		"Staphylococcus epidermidis ATCC 12228",
		"Streptococcus agalactiae 2603V/R",
		"Streptococcus agalactiae NEM316",
		"Streptococcus mutans UA159",
		"Streptococcus pneumoniae R6",
		"Streptococcus pneumoniae TIGR4",
		"Streptococcus pyogenes M1 GAS",
		"Streptococcus pyogenes MGAS315",
		"Streptococcus pyogenes MGAS8232",
		"Streptococcus pyogenes SSI-1",
		"Streptomyces avermitilis MA-4680",
		"Streptomyces coelicolor A3(2)",
		"Synechococcus sp. WH 8102",
		"Synechocystis sp. PCC 6803",
		"Thermoanaerobacter tengcongensis",
		"Thermosynechococcus elongatus BP-1",
		"Thermotoga maritima",
		"Treponema denticola ATCC 35405",
		"Treponema pallidum subsp. pallidum str. Nichols",
		"Tropheryma whipplei TW08/27",
		"Tropheryma whipplei str. Twist",
		"Ureaplasma urealyticum",
		"Vibrio cholerae O1 biovar eltor str. N16961",
		"Vibrio parahaemolyticus RIMD 2210633",
		"Vibrio vulnificus CMCP6",
		"Vibrio vulnificus YJ016",
		"Wigglesworthia glossinidia endosymbiont of Glossina brevipalpis",
		"Wolbachia endosymbiont of Drosophila melanogaster",
		"Wolinella succinogenes",
		"Xanthomonas axonopodis pv. citri str. 306",
		"Xanthomonas campestris pv. campestris str. ATCC 33913",
		"Xylella fastidiosa 9a5c",
		"Xylella fastidiosa Temecula1",
		"Yersinia pestis CO92",
		"Yersinia pestis KIM",
		"Yersinia pestis biovar Mediaevails str. 91001"
	};

	/**
	 * A new instance needs no further call: the genome and the organism both hold the first
	 * bacterial name.
	 */
	public MicrobialBlastParam()
	{
		// Running the parent constructor runs the field initializers, which leave the genome as an
		// empty string. The next line replaces that with a real default.
		super();
		// This call goes through the override below, so the organism filter is set along with the
		// genome. A new instance searches Agrobacterium tumefaciens str. C58 until another genome
		// is picked.
		setGenome(BACTERIAL_GENOMES_ARR[0]);
	}

	/**
	 * The genome is also the organism the search is limited to.
	 */
	public void setGenome(String genome)
	{
		// Stores the name through the parent first, then mirrors it into the organism. The value
		// is not checked against either list, so any string given is stored and passed on as it
		// is.
		super.setGenome(genome);
		setOrganismName(genome);
	}

	/**
	 * Returns the static array itself, not a copy, so a caller that writes into it changes the
	 * list for every instance.
	 */
	public String[] getArchaelGenomeNameArr()
	{
		return ARCHAEAL_GENOMES_ARR;
	}

	/**
	 * Like the archaeal getter, this returns the shared static array rather than a copy.
	 */
	public String[] getBacterialGenomeNameArr()
	{
		return BACTERIAL_GENOMES_ARR;
	}

	/**
	 * All supported genomes: the bacterial ones, then the archaeal ones.
	 */
	public String[] getGenomeNameArr()
	{
		// Sized to hold both lists: 141 bacterial plus 18 archaeal gives 159 names. The array is
		// new on every call, so callers may change it without touching the static lists.
		String[] names = new String[BACTERIAL_GENOMES_ARR.length + ARCHAEAL_GENOMES_ARR.length];
		System.arraycopy(BACTERIAL_GENOMES_ARR, 0, names, 0, BACTERIAL_GENOMES_ARR.length);
		// Archaeal names start right after the last bacterial one, filling indexes 141 to 158.
		// This replaces the parent's one-entry list, which holds only the current genome.
		System.arraycopy(ARCHAEAL_GENOMES_ARR, 0, names, BACTERIAL_GENOMES_ARR.length,
				ARCHAEAL_GENOMES_ARR.length);
		return names;
	}
}
