/*
 * Supplies the fixed English labels, titles, messages, colored primer markup and plain base
 * strings that the pamarray code looks up by key, through the standard ListResourceBundle
 * mechanism. When the class initializes, its static field asks ResourceBundle.getBundle for this
 * same class name. That call creates a bundle instance whose getContents hands back the one shared
 * key/value table. Callers then use getValue for a single string, or getRBInstance for the bundle
 * object itself, and both go through that single cached bundle. Nothing changes after class
 * initialization, so every lookup sees the same table and the same bundle.
 */
package com.braderen.oligoproject.pamarray;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Because ResourceBundle.getBundle creates this class by reflection, it must stay public, keep a
 * public no-argument constructor (the implicit one here) and keep extending a ResourceBundle type.
 * Otherwise the lookup in the static field below fails while the class is initializing, and the
 * first use of the class throws ExceptionInInitializerError.
 */
public class PamArrayBundle extends ListResourceBundle {
        /**
         * Static fields initialize in textual order, so this call runs before itsGenralContents
         * below is assigned. The instance created here must not read its contents while getBundle
         * is still running. The lookups in getValue happen only after class initialization ends,
         * when the table is set. The single-argument getBundle uses the default locale at that
         * moment, so a later change to the default locale does not affect this field. If no bundle
         * with this base name can be found, the MissingResourceException escapes the static
         * initializer and the class becomes unusable.
         */
        private static ResourceBundle itsResourceBundle =
            ResourceBundle.getBundle(
                "com.braderen.oligoproject.pamarray.PamArrayBundle");
        /**
         * Each row is a two-element pair: a String key followed by its value. ListResourceBundle
         * throws NullPointerException when building its lookup if any key or value is null, so no
         * row may hold null. Some keys appear in more than one row with the same text, such as
         * PAMARRAY_STANDARD, SEARCH_PROGRESS_MODEL and EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE.
         * A lookup returns only one value per key, so editing such a text means changing every row
         * with that key. Most values are display strings. The universal primer entries wrap their
         * bases in HTML with a font color. The stuffer entries are numbered PAMARRAY_STUFFERSEQ_1
         * to PAMARRAY_STUFFERSEQ_124 and hold bare base strings. PAMARRAY_STUFFERSEQ_COLOR holds
         * six hex digits with no leading '#'.
         */
        static final Object[][] itsGenralContents =
    {
		{"EXPORT_BEST_OLIGO", "Best"},
		{"EXPORT_ALL_OLIGO", "All"},
   		{"ALL_PROBES_BTN", "All Probes..."},
        {"ALLPRIMERS_BTN", "All Primers..."},
		{"VIEW_SEC_STRUCT_BTN", "All Structures"},
		{"PROBE_SECSTRUCT_TITLE", "Probe Secondary Structure"},
		{"PAMARRAY_SEARCH", "PamArray Search..."},
		{"MUTATION_DLG_TITLE", "Mutation"},
		{"ADD_MUT_SITE", "Specify mutation site"},
		{"DIALOG_BUTTON_ADD_MUTATION", "Specify Mutation"},
		{"DELETE_MUTATION_FROM_TABLE", "Delete Mutation"},
		{"EXON_INFO_LBL", "Exon Information:"},
		{"MUT_SITE_LBL", "Mutation Site"},
		{"PAMARRAY_PROBE_TAB", "PamArray Probe Properties"},
		{"MUT_TAB", "Mutation Information"},
	    {"EDIT_COPY_HYBRID_SEQ_1", "Left Probe Oligo"},
	    {"EDIT_COPY_HYBRID_SEQ_2", "Right Probe Oligo"},
		{"COPY_PAMARRAY_PROBE", "Amplicon"},
		{"VIEW_PAMARRAY_STRUCT", "PamArray Probe"},
		{"ALT_PAMARRAY_PROBE_MENUITEM", "PamArray Probes..."},
		{"PROBE_PAIR_BLAST", "Probe Pair"},
		{"MUTATION_MENU", "Mutation"},
		{"VIEW_ALT_PAMARRAY", "Alternate PamArray Probes"},
		{"ALT_PAMARRAY_MENUITEM", "PamArray Probes..."},
		{"PROBE1", "Left Probe Oligo"},
		{"PROBE2", "Right Probe Oligo"},
		{"PAMARRAY_SET_NAME_LBL", "Set Name:"},
		{"PAMARRAY_SET_TITLE_BORDER", "All sets"},
		{"MULTIPLEX_PAMARRAY_TITLE", "Multiplex Probes"},
		{"MULTIPLEX_PAMARRAYPRIMER_TITLE", "Multiplex Primers-Probes"},
		{"TEMPLATE_SEARCH_TOOLTIP", "Template Structure Search Status"},
		{"ACC_NO_TOOLTIP", "Accession Number"},
		{"NAME_OF_MUX_SET", "Name of Multiplex Set"},
		{"PAMARRAY_SEQUENCE_VIEW_TAB", "Sequence View"},
		{"MUT_TYPE_LBL", "Mutation Type:"},
		{"SUB_TYPE_LBL", "Subtype:"},
		{"POS_LBL", "Position:"},
		{"BASE_LBL", "Base:"},
		{"EXON_RANGE_LBL", "Exon Range:"},
		{"TO_LBL", "To:"},
		{"MUT_BASE_LBL", "Mutant Bases:"},
		{"POINT_MUT", "Substitution"},
		{"DEL_MUT", "Deletion"},
		{"DUP_MUT", "Duplication"},
		{"INS_MUT", "Insertion"},
		
        {"ALL_SETS_BTN", "All Sets..."},
        {"PAMARRAY_PROBE_SEARCH", "PamArray DNA Probe Search..."},
        {"PAMARRAY_MRNA_PROBE_SEARCH", "PamArray mRNA Probe Search..."},
        {"PAMARRAY_MULTIPLEX_PROBES", "Multiplex Probes..."},
        {"PAMARRAY_MULTIPLEX_PRIMERS", "Multiplex Primers-Probes..."},
        {"ADD_MUTATION", "Specify..."},
        {"ADD_MUT", "Specify Mutation"},
		{"INSTANT_HELP", "Instant Help"},
		
    	{"FROM_LBL", "From:"},
    	{"BP_LBL", "bp"},
    	{"DUP_POS_LBL", "Duplication Positions:"},
    	{"DUP_BASE_LBL", "Duplication Bases:"},
    	
		{"PAMARRAY_STANDARD", "Copy Number Probe"},	
		{"MUTATION_SPECIFIC_PAMARRAY_PROBE", "Mutation Specific Probe" },	
		{"PAMARRAYPANEL_TYPE", "PamArray probe type"},
		{"SEARCH_PARAMETERS", "Search parameters"},
		{"PAMARRAY_SEARCH_DLG_TITLE", "PamArray DNA Probe Search "},
		{"PAMARRAY_MRNA_SEARCH_DLG_TITLE", "PamArray mRNA Probe Search "},
		{"PAMARRAY_CLOSE_BTN_STRING", "Close"},
		{"PAMARRAY_CANCEL_BTN_STRING", "Cancel"},
		{"UNIQUE_LIGATION_SITE","Unique Ligation Site"},
		{"ADV_DESIGN_PARAMS_BORDER_TITLE","Advanced design parameters"},
		{"EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE", "Export PamArray Probes"},
		{"SEARCH_PROGRESS_MODEL", "PamArray Probe"},
		{"CONFIRM_MUT_DEL_DLG_TITLE", "Confirm Mutation Deletion"},
		{"ERROR_RESULT_DLG_TITLE", "Error Results"},
        {"PROBE_PANEL_TITLE", "Probes"},
        {"PRODUCT_PANEL_TITLE", "Product"},
        {"RT_PRIMER_PANEL_TITLE", "Primer"},
        {"EXPORT_TO_FILE", "Export to File"},
		{"ERROR_RESULT_BTN_LBL", "Error Result..."},
		{"SEQ_VIEW_PANEL_NAME", "Sequence View"},
		{"NOTE_FOR_ADD_MUTATION", "Note: Multiple mutations can be specified as 100,112,125." },
		
		{"PAMARRAY_STANDARD", "Copy Number Probe"},	
		{"MUTATION_SPECIFIC_PAMARRAY_PROBE", "Mutation Specific Probe" },	
		{"PAMARRAYPANEL_TYPE", "PamArray probe type"},
		{"SEARCH_PARAMETERS", "Search parameters"},
		
		{"PAMARRAY_CLOSE_BTN_STRING", "Close"},
		{"PAMARRAY_CANCEL_BTN_STRING", "Cancel"},
		{"UNIQUE_LIGATION_SITE","Unique Ligation Site"},
		{"ADV_DESIGN_PARAMS_BORDER_TITLE","Advanced design parameters"},
		
		/* universal primer sequences at the 3' and 5' ends */
        {"PAMARRAY_UNIVERSAL_PRIMER1_AT_3PRIME_END", "<HTML><FONT COLOR = #8A2BE2>CCAGTGAATTGTAATACGAC</FONT></HTML>"},
        {"PAMARRAY_UNIVERSAL_PRIMER2_AT_3PRIME_END", "<HTML><FONT COLOR = #CD7F32>AAGTTACGAACACGTTGTCC</FONT></HTML>"},
        {"PAMARRAY_UNIVERSAL_PRIMER3_AT_3PRIME_END", "<HTML><FONT COLOR = #C71585>CTCGAAGAGCGGATAACATA</FONT></HTML>"},
        
		{"PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END", "<HTML><FONT COLOR = #8A2BE2>CTTTTGTTCCCTTTAGTGAG</FONT></HTML>"},
        {"PAMARRAY_UNIVERSAL_PRIMER2_AT_5PRIME_END", "<HTML><FONT COLOR = #CD7F32>CTTTTGTTCCCTTTAGTGAG</FONT></HTML>"},
        {"PAMARRAY_UNIVERSAL_PRIMER3_AT_5PRIME_END", "<HTML><FONT COLOR = #C71585>CTTTTGTTCCCTTTAGTGAG</FONT></HTML>"},

        /* string for PamArray secondary structure view*/
        {"PAMARRAY_SEC_STRUCT_TITLE", "PamArray Probes Secondary Structures"},
        {"SEARCH_PROGRESS_MODEL", "PamArray Probe"},
        
        
        /*  stuffer sequences*/		
		{"PAMARRAY_STUFFERSEQ_1", "CTGCTGCTCGTCCTTGGTTT"},
		{"PAMARRAY_STUFFERSEQ_2", "GTCCCTGGTGCTGTCTCTTT"},
		{"PAMARRAY_STUFFERSEQ_3", "CTCTCGCTCTTCGGTTCGTT"},
		{"PAMARRAY_STUFFERSEQ_4", "CTCGCTTCCTCCGTCTTCTT"},
		{"PAMARRAY_STUFFERSEQ_5", "CGCTTGGTCCTTCTGTGCTT"},
		{"PAMARRAY_STUFFERSEQ_6", "GTCCATGAGGTGCTTGGCTT"},
		{"PAMARRAY_STUFFERSEQ_7", "CACACCACCCAACCCTACTT"},
		{"PAMARRAY_STUFFERSEQ_8", "CTCCACCCTCCACTCACATT"},
		{"PAMARRAY_STUFFERSEQ_9", "CTCCTGTTCGGTGGTCTTGT"},
		{"PAMARRAY_STUFFERSEQ_10", "CTCGCTGTTCTTCGTCGTGT"},
		{"PAMARRAY_STUFFERSEQ_11", "GTAAGACTCGACACGCTCGT"},
		{"PAMARRAY_STUFFERSEQ_12", "GGAGAGAGGATGAGGGTAGT"},
		{"PAMARRAY_STUFFERSEQ_13", "GGGAAGAGAGGTGGAAGAGT"},
		{"PAMARRAY_STUFFERSEQ_14", "GCTGTTGCGTGTGCTCTTCT"},
		{"PAMARRAY_STUFFERSEQ_15", "CCTCTGAGAACCTCTGGTCT"},
		{"PAMARRAY_STUFFERSEQ_16", "CCACCTTCCATCACACTCCT"},
		{"PAMARRAY_STUFFERSEQ_17", "CTCACCCTCTACCAAACCCT"},
		{"PAMARRAY_STUFFERSEQ_18", "CTGCTGGTCGTTCTGAACCT"},
		{"PAMARRAY_STUFFERSEQ_19", "CATCCCTACACGTCCTCGAT"},
		{"PAMARRAY_STUFFERSEQ_20", "GGGAAGGATGGTGGACATTG"},
		{"PAMARRAY_STUFFERSEQ_21", "GGTGTTCTCCTGTTGCTGTG"},
		{"PAMARRAY_STUFFERSEQ_22", "GGTGGTGGGAGAGAAATGTG"},
		{"PAMARRAY_STUFFERSEQ_23", "GTAGGAGTGGGTAGAAGGTG"},
		{"PAMARRAY_STUFFERSEQ_24", "GAGTTGAGAGGGAGGTAGTG"},
		{"PAMARRAY_STUFFERSEQ_25", "GGATGAGAGTGGTAGGAGTG"},
		{"PAMARRAY_STUFFERSEQ_26", "GTCTGTCGTCGTCTTGTCTG"},
		{"PAMARRAY_STUFFERSEQ_27", "GTTGCCTTGTCGAATCCCTG"},
		{"PAMARRAY_STUFFERSEQ_28", "GTGGAGTGTGAGTGGAGATG"},
		{"PAMARRAY_STUFFERSEQ_29", "GGGTGGATCTGGATGGAATG"},
		{"PAMARRAY_STUFFERSEQ_30", "GTCCGTCCTTCTTCTGTTGG"},
		{"PAMARRAY_STUFFERSEQ_31", "GTTTCTGCCTGGTTGTGTGG"},
		{"PAMARRAY_STUFFERSEQ_32", "GTGAAGAGGTGGGTGAATGG"},
		{"PAMARRAY_STUFFERSEQ_33", "GGTAGGTGTGTGAGATAGGG"},
		{"PAMARRAY_STUFFERSEQ_34", "GATGAGGTTGGATGTGAGGG"},
		{"PAMARRAY_STUFFERSEQ_35", "GTAGGCTAGTGTTGGAAGGG"},
		{"PAMARRAY_STUFFERSEQ_36", "CAACAACAGACAGAGCACGG"},
		{"PAMARRAY_STUFFERSEQ_37", "GGGTTGGAGTATGATCGAGG"},
		{"PAMARRAY_STUFFERSEQ_38", "CAAAGACACCAACGACGAGG"},
		{"PAMARRAY_STUFFERSEQ_39", "GTGGTGATGAAGGTGAGAGG"},
		{"PAMARRAY_STUFFERSEQ_40", "GGGAAGGTTAGAGGTGAAGG"},
		{"PAMARRAY_STUFFERSEQ_41", "CGCTTACGGTACGATCAAGG"},
		{"PAMARRAY_STUFFERSEQ_42", "CCTTCTTTGCTGGGTTTGCG"},
		{"PAMARRAY_STUFFERSEQ_43", "GGACAGCAGGAAACAAGACG"},
		{"PAMARRAY_STUFFERSEQ_44", "GGACAAACGAACCAGCAACG"},
		{"PAMARRAY_STUFFERSEQ_45", "GGGATGGAGGAAGGAGTTAG"},
		{"PAMARRAY_STUFFERSEQ_46", "GGTAGGGTTGAGGACGATAG"},
		{"PAMARRAY_STUFFERSEQ_47", "CAACGGAACCCAAAAGGGAG"},
		{"PAMARRAY_STUFFERSEQ_48", "CAAGAGCATGACGACAGGAG"},
		{"PAMARRAY_STUFFERSEQ_49", "GGTGTGAAGGGTAGGTAGAG"},
		{"PAMARRAY_STUFFERSEQ_50", "GACTGTGGAAGCATCGTCAG"},
		{"PAMARRAY_STUFFERSEQ_51", "CACGGAAGACAAGTCAGCAG"},
		{"PAMARRAY_STUFFERSEQ_52", "GAAGGAGAGCAAGGAACCAG"},
		{"PAMARRAY_STUFFERSEQ_53", "CACGCAGAAGAGTACGACAG"},
		{"PAMARRAY_STUFFERSEQ_54", "GAAAGCTACGACCAGCACAG"},
		{"PAMARRAY_STUFFERSEQ_55", "GTGGGTGAGGAGGTTGTAAG"},
		{"PAMARRAY_STUFFERSEQ_56", "CGACCAAGACGAGAACGAAG"},
		{"PAMARRAY_STUFFERSEQ_57", "CACGGACCAAAGAGGAGAAG"},
		{"PAMARRAY_STUFFERSEQ_58", "GGGTGAGTTGGGTAGGAAAG"},
		{"PAMARRAY_STUFFERSEQ_59", "GAACCGAGTGCTGCACAAAG"},
		{"PAMARRAY_STUFFERSEQ_60", "CTCCGCTGTGATCTCGTTTC"},
		{"PAMARRAY_STUFFERSEQ_61", "GTCTGTTGCTCGTGGTTGTC"},
		{"PAMARRAY_STUFFERSEQ_62", "CTTGGCGTTGTCTTCGTGTC"},
		{"PAMARRAY_STUFFERSEQ_63", "GTCCTCTGTTGTTTGCGGTC"},
		{"PAMARRAY_STUFFERSEQ_64", "CCACTCTCACCTACCATCTC"},
		{"PAMARRAY_STUFFERSEQ_65", "CTTCTCAGGTCCGTTTGCTC"},
		{"PAMARRAY_STUFFERSEQ_66", "CACCTCACTCCAACCTACTC"},
		{"PAMARRAY_STUFFERSEQ_67", "CCCACTTCCCATCTACACTC"},
		{"PAMARRAY_STUFFERSEQ_68", "CTCAACCTCACCTCCAACTC"},
		{"PAMARRAY_STUFFERSEQ_69", "GACTCACCCTACCTGCTATC"},
		{"PAMARRAY_STUFFERSEQ_70", "CCATCCTCACAACCTCCATC"},
		{"PAMARRAY_STUFFERSEQ_71", "CACCGCTACTTCGCTACATC"},
		{"PAMARRAY_STUFFERSEQ_72", "CTCCTTGAACTGTCTCGTGC"},
		{"PAMARRAY_STUFFERSEQ_73", "CACATCTCCAGCGAACATGC"},
		{"PAMARRAY_STUFFERSEQ_74", "CGTGTTCTCGTGTTTGTGGC"},
		{"PAMARRAY_STUFFERSEQ_75", "CCATGCAGAACGTACTACGC"},
		{"PAMARRAY_STUFFERSEQ_76", "GAGCAGAGACAACTAGCAGC"},
		{"PAMARRAY_STUFFERSEQ_77", "CGTGCGTTGGTCAAAGTTCC"},
		{"PAMARRAY_STUFFERSEQ_78", "CCATCCTAGAGCTGCTATCC"},
		{"PAMARRAY_STUFFERSEQ_79", "CTCTCCCATCAACACCATCC"},
		{"PAMARRAY_STUFFERSEQ_80", "GCAGACAAGGAAGAACAGCC"},
		{"PAMARRAY_STUFFERSEQ_81", "CAACCTCTACTCCTTCACCC"},
		{"PAMARRAY_STUFFERSEQ_82", "CCACATCACTCACCTGTACC"},
		{"PAMARRAY_STUFFERSEQ_83", "CACCTCGTTCATACACCACC"},
		{"PAMARRAY_STUFFERSEQ_84", "CCCTCCTCTTCCAACTAACC"},
		{"PAMARRAY_STUFFERSEQ_85", "CCTCATCCACATACGCAACC"},
		{"PAMARRAY_STUFFERSEQ_86", "CAGAGGAGCAGAAACGGTAC"},
		{"PAMARRAY_STUFFERSEQ_87", "CAACCACGCTCTCTTACTAC"},
		{"PAMARRAY_STUFFERSEQ_88", "GCATGGTTGCATGAAGCGAC"},
		{"PAMARRAY_STUFFERSEQ_89", "GACGACCAAGACGAAACGAC"},
		{"PAMARRAY_STUFFERSEQ_90", "GAAGGCACGACAGAAGAGAC"},
		{"PAMARRAY_STUFFERSEQ_91", "CAAGCCAAGAACTCCGTCAC"},
		{"PAMARRAY_STUFFERSEQ_92", "CAATGTCACGACCCAGTCAC"},
		{"PAMARRAY_STUFFERSEQ_93", "CTACCCATCACGATCTCCAC"},
		{"PAMARRAY_STUFFERSEQ_94", "GGAATGCACGAACACCACAC"},
		{"PAMARRAY_STUFFERSEQ_95", "CGAGCAAGAGGGATGAACAC"},
		{"PAMARRAY_STUFFERSEQ_96", "GAGCCAGCAAGACACAGAAC"},
		{"PAMARRAY_STUFFERSEQ_97", "CAACACCGAGTAGCTGCAAC"},
		{"PAMARRAY_STUFFERSEQ_98", "CAAGCGAACGGACGAGAAAC"},
		{"PAMARRAY_STUFFERSEQ_99", "CGCCTACGAGGAGACTTCTA"},
		{"PAMARRAY_STUFFERSEQ_100", "CCAGTCCACCACCTAGTCTA"},
		{"PAMARRAY_STUFFERSEQ_101", "GAGAACGCACAGTGACGTGA"},
		{"PAMARRAY_STUFFERSEQ_102", "GGGTGACCACGAGTTGATGA"},
		{"PAMARRAY_STUFFERSEQ_103", "GAGGAGGTGATGGTGATGGA"},
		{"PAMARRAY_STUFFERSEQ_104", "GGAGGTGGTGAGTAATGGGA"},
		{"PAMARRAY_STUFFERSEQ_105", "GGGTGTAGGTTGGGATGAGA"},
		{"PAMARRAY_STUFFERSEQ_106", "CTCCCAGGCACAAGTACAGA"},
		{"PAMARRAY_STUFFERSEQ_107", "GCATCACGGTGAGCTGAAGA"},
		{"PAMARRAY_STUFFERSEQ_108", "CGGAGCTTCAAAGCACGTCA"},
		{"PAMARRAY_STUFFERSEQ_109", "CACTCCACTTGACCCTCTCA"},
		{"PAMARRAY_STUFFERSEQ_110", "CCTCGATCTACCATCCCTCA"},
		{"PAMARRAY_STUFFERSEQ_111", "CCCTAACTCCCTCACCATCA"},
		{"PAMARRAY_STUFFERSEQ_112", "CAGCATCAGCATCAGGTGCA"},
		{"PAMARRAY_STUFFERSEQ_113", "GCTACCTGGCAACATAGGCA"},
		{"PAMARRAY_STUFFERSEQ_114", "CAGACGTAACACGAGCAGCA"},
		{"PAMARRAY_STUFFERSEQ_115", "GACTTGAGAAGCACCGTCCA"},
		{"PAMARRAY_STUFFERSEQ_116", "CCACCACTACCAACTCTCCA"},
		{"PAMARRAY_STUFFERSEQ_117", "CACCGATCTCGAACTACCCA"},
		{"PAMARRAY_STUFFERSEQ_118", "CACCTCCCAAACCTCAACCA"},
		{"PAMARRAY_STUFFERSEQ_119", "CCCTCCAACACTCTCCTACA"},
		{"PAMARRAY_STUFFERSEQ_120", "GACGAGGAAAGCGACCAACA"},
		{"PAMARRAY_STUFFERSEQ_121", "GAAAGGCAGACCAGTGCGAA"},
		{"PAMARRAY_STUFFERSEQ_122", "GGTGCAGGAATGGTGGAGAA"},
		{"PAMARRAY_STUFFERSEQ_123", "CCGACCACCAGAGAAAGCAA"},
		{"PAMARRAY_STUFFERSEQ_124", "CTCAGGTCGTTGTTGCTCTG"},
		
		{"EXPORT_PAMARRAY_PROBES_PROGRESS_BAR_TITLE", "Export PamArray Probes"},
		
		{"PRIMER_PANEL_TITLE", "Primer Parameters"},
		{"RTPROBE_PANEL_TITLE", "RT Probe Parameters"},
		{"PAMARRAY_RT_PRIMER_SEC_STRUCT_TITLE", "PamArray RT Primer Secondary Structures"},							    
		{"SENSE_RTPRIMER", "Sense RT Primer"},
		{"ANTISENSE_RTPRIMER", "Anti-sense RT Primer"},	
			
		/*strings for export pamarray and alt pamarray*/
		{"PAMARRAY_STUFFERSEQ_COLOR", "2F4F2F"}, // color of the stuffer sequence
				    
        {"ALT_PAMARRAY_DLG_TITLE", "All PamArray Probes"},
		{"ALT_PAMARRAY_SET_DLG_TITLE", "All Sets"},
        {"NO_MUTATION_ON_SEQ", "Please specify mutations for the following sequences:"},
        {"NO_EXONEXON_BOUNDARY", "These sequences have no exon junctions:"},
        {"NO_PROBE_MUX", "Please run a Probe Search first, for:"},
        {"AT_LEAST_ONE_MRNA", "You must first complete mRNA probe design for at least one sequence."},
        {"EXPORT_NOT_POSSIBLE", "Selected sequences must have the same probe type."}
    };
	
    /**
     * Returns the bundle cached at class initialization, so every caller shares the same object
     * and its fixed locale. Calling this forces that initialization on first use, including the
     * getBundle lookup above.
     */
    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**
     * Delegates to ResourceBundle.getString on the cached bundle, which searches the bundle and
     * then any parent bundles. For example, getValue("POS_LBL") returns "Position:". An unknown
     * key throws MissingResourceException, and a null key throws NullPointerException. Every value
     * in the table is a String, so the cast inside getString does not fail for keys defined here.
     */
    public static String getValue(String key) {
        return itsResourceBundle.getString(key);
    }

    /**
    * This Method is used to obtain contents of the resource bundle.
    * @return Object[][] The contents.
    */
    @Override
    public Object[][] getContents() {
		// Hands back the static array itself rather than a copy, so every instance of this class
		// shares one table. ListResourceBundle reads this array to build its key-to-value map. A
		// caller that changed rows in the returned array would therefore alter the data behind the
		// lookups for every instance.
		return itsGenralContents;
	}
}
