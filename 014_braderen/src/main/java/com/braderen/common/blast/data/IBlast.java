/*
 * Holds constants shared by the BLAST request classes: the program name, default expect values,
 * choice lists for descriptions, alignments, expect values, organisms and NCBI databases, and
 * default indexes into those lists. It also holds integer ids for the advanced-parameter groups
 * and declares no methods.
 */
package com.braderen.common.blast.data;

public interface IBlast {

    /**
     * This is the same program that the parameter classes' getRIDParam strings hard-code as
     * blastn.
     */
    public static final String PROGRAM = "blastn";

    // Default expected value 10 when user not selected
    public static final String DEFAULT_EXPECT_VALUE = "10";

    /**
     * An alternative default expect value of "1", which is also entry 3 of HUMAN_EXPECT_LIST.
     */
    public static final String DEFAULT_EXPECT_VALUE_MLPA = "1";
    //Default expected value 0.01 when it is for primer
    public static final String DEFAULT_EXPECT_VALUE_FOR_PRIMER = "0.01";
    
    /**
     * Choices for the number of descriptions, kept as strings.
     */
    public static final String[] DESCRIPTION_VALUE_LIST = {"10","50","100","250","500"};

    /**
     * Index 2 selects "100" from DESCRIPTION_VALUE_LIST.
     */
    public static final int DEFAULT_DESCRIPTION_INDEX = 2;

    /**
     * Index 1 selects "50" from DESCRIPTION_VALUE_LIST.
     */
    public static final int DEFAULT_DESCRIPTION_INDEX_FOR_PRIMER = 1;

    /**
     * Holds the same five values as DESCRIPTION_VALUE_LIST, in a separate array.
     */
    public static final String[] ALIGN_VALUE_LIST = {"10","50","100","250","500"};

    /**
     * Index 1 selects "50" from ALIGN_VALUE_LIST.
     */
    public static final int DEFAULT_ALIGNMENT_INDEX = 1;

    /**
     * Display name that goes with ALIGN_VIEW_ID 0.
     */
    public static final String ALIGN_VIEW = "Pairwise";
    
    /**
     * Every getRIDParam shown here sends ALIGNMENT_VIEW=0, the same value as this id.
     */
    public static final int ALIGN_VIEW_ID = 0;
    
    public static final boolean DEFAULT_NCBI_GI = true;

    /**
     * False here means filtering is off; the getRIDParam methods shown add a FILTER parameter only
     * when getFilter returns true.
     */
    public static final boolean DEFAULT_FILTER = false;

    /**
     * Five expect choices ending at "10", the general default; the eukaryote class builds its own
     * longer list that runs up to "1000".
     */
    public static final String[] HUMAN_EXPECT_LIST = {"0.0001",
                                                        "0.001",
                                                        "0.01",
                                                        "1",
                                                        "10"};

    /**
     * Index 0 selects "(none)" from ORG_NAME_ARRAY.
     */
    public static final int DEFAULT_ORGANISM_INDEX = 0;

    public static final boolean DEFAULT_HUMAN_REPEAT = false;


    // Advanced parameter identifiers
    public static final int BLAST_SEARCH_ADV = 0;

    /**
     * The ids 0 to 3 are distinct, so each advanced-parameter group can be told apart by value.
     */
    public static final int EUKY_DLG = 1;

    public static final int MICRB_CROSS_HOMO = 2;

    public static final int MICRB_FROM_TO = 3;

    /**
     * Entry 0 is the "(none)" choice, and every other entry is an organism or taxon name with the
     * "[ORGN]" tag kept inside the string as written.
     */
    public static final String[] ORG_NAME_ARRAY = {
                                                    "(none)",
                                                    "Viruses [ORGN]",
                                                    "Archaea [ORGN]",
                                                    "Bacteria [ORGN]",
                                                    "Eukaryota [ORGN]",
                                                    "Viridiplantae [ORGN]",
                                                    "Fungi [ORGN]",
                                                    "Metazoa [ORGN]",
                                                    "Arthropoda [ORGN]",
                                                    "Vertebrata [ORGN]",
                                                    "Mammalia [ORGN]",
                                                    "Rodentia [ORGN]",
                                                    "Primates [ORGN]",
                                                    "Aeropyrum pernix [ORGN]",
                                                    "Aquifex aeolicus [ORGN]",
                                                    "Arabidopsis thaliana [ORGN]",
                                                    "Bacillus subtilis [ORGN]",
                                                    "Bos taurus [ORGN]",
                                                    "Caenorhabditis elegans [ORGN]",
                                                    "Danio rerio [ORGN]",
                                                    "Dictyostelium discoideum [ORGN]",
                                                    "Drosophila melanogaster [ORGN]",
                                                    "Escherichia coli [ORGN]",
                                                    "Gallus gallus [ORGN]",
                                                    "Homo sapiens [ORGN]",
                                                    "Human immunodeficiency virus type 1 [ORGN]",
                                                    "Methanococcus jannaschii [ORGN]",
                                                    "Mus musculus [ORGN]",
                                                    "Oryctolagus cuniculus [ORGN]",
                                                    "Oryza sativa [ORGN]",
                                                    "Ovis aries [ORGN]",
                                                    "Plasmodium falciparum [ORGN]",
                                                    "Rattus norvegicus [ORGN]",
                                                    "Saccharomyces cerevisiae [ORGN]",
                                                    "Schizosaccharomyces pombe [ORGN]",
                                                    "Simian immunodeficiency virus [ORGN]",
                                                    "Synechocystis PCC6803 [ORGN]",
                                                    "Takifugu rubripes [ORGN]",
                                                    "Xenopus laevis [ORGN]",
                                                    "Zea mays [ORGN]"};


    /**
     * Fourteen database names held as plain strings, with "nr" first.
     */
    public static final String[] NCBI_DB_ARRAY = {"nr",
                                                    "est",
                                                    "est_human",
                                                    "est_mouse",
                                                    "est_others",
                                                    "gss",
                                                    "htgs",
                                                    "pat",
                                                    "pdb",
                                                    "month",
                                                    "alu_repeats",
                                                    "dbsts",
                                                    "chromosome",
                                                    "wgs"};

}
