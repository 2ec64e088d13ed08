package com.braderen.common.blast.data;

/**
 * BlastDefaults
 * <p>
 * The interface<CODE>BlastDefaults</CODE> contains constants used as BLAST search defaults and choices.
*/  

public interface BlastDefaults {
  /**
   * Program 
   */
  public static final String PROGRAM = "blastn";

  /**
   * default word size 
   */
  public static final String DEFAULT_WORD_SIZE = "10";

  /**
   * default expect
   */
  public static final String DEFAULT_EXPECT = "0.01";

  /**
   * description counts
   */
  public static final String[] DESCRIPTION_COUNTS = {"10","50","100", "250", "500"};

  /**
   * index
   */
  public static final int DEFAULT_DESCRIPTION_INDEX = 2;

  /**
   * aligments counts
   */
  public static final String[] ALIGNMENT_COUNTS = {"10","50","100", "250", "500"};

  /**
   * default alignment index
   */
  public static final int DEFAULT_ALIGNMENT_INDEX = 1;

  /**
   * default filter index
   */
  public static final int DEFAULT_FILTER_INDEX = 1;

  /**
   * alignment mode
   */
  public static final String ALIGNMENT_MODE = "Pairwise";

  /**
   * default option index
   */
  public static final int DEFAULT_OPTION_INDEX = 0;

  /**
   * default flags
   */
  public static final boolean DEFAULT_FLAG = true;

  /**
   * output format
   */
  public static final String OUTPUT_FORMAT = "HTML";


  /**
   * default other flag
   */
  public static final boolean DEFAULT_OTHER_FLAG = false;

  /**
   * nucleotide collection 
   */
  public static final String[] DATABASE_NAMES = {"nr", "est", "est_human","est_mouse", "est_others", "gss", "htgs", "pat", "pdb", "month", "alu_repeats", "dbsts", "chromosome","wgs"};

  /**
   * expect values
   */
  public static final String[] EXPECT_VALUES = {"0.0001","0.001","0.01","1","10"};

  /**
   * default expect index
   */
  public static final int DEFAULT_EXPECT_INDEX = 0;

  /**
   * default spare flag
   */
  public static final boolean DEFAULT_SPARE_FLAG = false;

 /**
   * Organism Names
   */
   public static final String[] ORGANISM_NAMES = {"(none)", "Viruses [ORGN]","Archaea [ORGN]","Bacteria [ORGN]","Eukaryota [ORGN]","Viridiplantae [ORGN]",
   	"Fungi [ORGN]","Metazoa [ORGN]","Arthropoda [ORGN]","Vertebrata [ORGN]","Mammalia [ORGN]",
   	"Rodentia [ORGN]","Primates [ORGN]","Aeropyrum pernix [ORGN]","Aquifex aeolicus [ORGN]",
   	"Arabidopsis thaliana [ORGN]","Bacillus subtilis [ORGN]","Bos taurus [ORGN]","Caenorhabditis elegans [ORGN]",
   	"Danio rerio [ORGN]","Dictyostelium discoideum [ORGN]","Drosophila melanogaster [ORGN]",            
	"Escherichia coli [ORGN]","Gallus gallus [ORGN]","Homo sapiens [ORGN]",
	"Human immunodeficiency virus type 1 [ORGN]","Methanococcus jannaschii [ORGN]",
	"Mus musculus [ORGN]","Oryctolagus cuniculus [ORGN]","Oryza sativa [ORGN]",
	"Ovis aries [ORGN]","Plasmodium falciparum [ORGN]","Rattus norvegicus [ORGN]",
	"Saccharomyces cerevisiae [ORGN]","Schizosaccharomyces pombe [ORGN]",
	"Simian immunodeficiency virus [ORGN]","Synechocystis PCC6803 [ORGN]",
	"Takifugu rubripes [ORGN]","Xenopus laevis [ORGN]","Zea mays [ORGN]"};

}
