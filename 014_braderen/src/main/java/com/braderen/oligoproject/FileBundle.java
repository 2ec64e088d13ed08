/*
 * Maps the program's fixed names (data, proxy and output folder names, parameter, print and export
 * file names, file extensions, default output names and help-topic index keys) to string values
 * through a Java resource bundle. The static table itsGenralContents is what getContents serves. A
 * bundle loaded under this class's own name is built once, when the class is initialized, and
 * getValue and getRBInstance both answer from that one shared bundle. Callers pass a key and get
 * its string back, and nothing here changes the table after it is built.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * ResourceBundle.getBundle builds this class by reflection, so it relies on the public no-argument
 * constructor Java supplies when none is declared; declaring only a constructor with parameters
 * would make the lookup fail.
 */
public class FileBundle extends ListResourceBundle {

	/**
	 * Static initializers run in textual order, so this lookup runs while itsGenralContents is
	 * still unset; that works because ListResourceBundle reads getContents only when a key is
	 * first requested, after initialization ends. If no bundle can be found here, the
	 * MissingResourceException surfaces as an ExceptionInInitializerError on first use of the
	 * class.
	 */
	private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.FileBundle");
	
	/**
	 * Returns the same cached bundle on every call, for callers that need the ResourceBundle
	 * itself rather than one string.
	 */
	public static ResourceBundle getRBInstance(){
		return itsResourceBundle; 
	}
	 
    /**
     * getString throws MissingResourceException for a key not in the table and ClassCastException
     * for a non-string value; every value below is a String, so only an unknown or misspelled key
     * fails. For example, getValue("PROBE_PARAM") returns "probep.dat" and getValue("MAX_PORT_NO")
     * returns the text "65535", which the caller must parse itself.
     */
    public static String getValue(String key){
        return itsResourceBundle.getString(key);
    }
    
    
	/**
	 * Each row is a {key, value} pair, and ListResourceBundle throws NullPointerException when it
	 * loads a row whose key or value is null. A key listed twice, as ENTREZ_OPEN_HELP_INDEX is,
	 * keeps the value of its later row, which here is the same text. Several keys share one value,
	 * such as the ones mapped to View_Secondary_Structure. Extension values are not uniform:
	 * XML_EXTENSION and OUTPUT_EXTENSION hold no leading dot, while EXPORT_RESULT_EXTENSION,
	 * EXPORT_OTHER_RESULT_EXTENSION, REPORT_RESULT_EXTENSION and HTML_REPORT_RESULT_EXTENSION
	 * begin with one, so callers must join names to match.
	 */
	static final Object[][] itsGenralContents = { 

		{ "DATA_FILES_FOLDER", "Data" },
		{ "PROXY_FILES_FOLDER", "ProxySequence" },
		{ "OUT_FILES_FOLDER", "Output" },
		{ "PROBE_PARAM", "probep.dat" },

		{ "SPLICE_PROBE_PARAM", "spliceprobep.dat" },
		{ "GENOME_PROBE_PARAM", "genprobep.dat" },
		{ "PROBE_EXPORT_PARAM", "probeex.dat" },
		{ "PROBE_PRIMER_EXPORT_PARAM", "probeprimerparamex.dat" },
		{ "PROBE_HELP_INDEX", "Probe_Search_Parameters" },

		{ "SEARCH_PARAM_FILE", "Params.dat" },
		{ "SYBR_PRIMER_PARAM", "sybrprimerp.dat" },
		{ "PRIMER_PARAM", "primerp.dat" },
		
		/** Standard primer param file */
		{ "STANDARD_PRIMER_PARAM", "StandardPrimerParam.dat" },
		
		{ "JUNCTION_PRIMER_PARAM", "junctionprimerp.dat" },

		/** Junction primer param file */
		{ "SYBR_JUNCTION_SEARCH_PARAM", "junctionsybrp.dat" },
		
		{ "GENOME_PRIMER_PARAM", "genprimerp.dat" },

		{ "BEACON_PARAM", "beaconp.dat" },
		{ "TAQMAN_SEARCH_PARAM", "taqmanp.dat" },
		{ "TAQMAN_MUX_SEARCH_PARAM", "taqmanmuxp.dat" },
		/** TaqMan junction primer param file */
		{ "TAQMAN_JUNCTION_SEARCH_PARAM", "junctiontaqmanp.dat" },

		{ "TAQMAN_EXPORT_PARAM", "taqmanEx.dat" },
		{ "BEACON_EXPORT_PARAM", "beaconex.dat" },
		{ "PRIMER_EXPORT_PARAM", "primerex.dat" },
		{ "OUTPUT_FILE", "output.htm" },
		{ "ADV_BLAST_PARAM", "advBlast.dat" },
		{ "CODON_PARAM", "codon.dat" },
		{ "INTERNET_SETT_FILE", "ISetting.dat" },
		{ "FRET_EXPORT_PARAM", "FRETEx.dat" },
		{ "EVAL_BQ_FILE", "EValBcon.dat" },
		{ "MISC_FILE", "Misc.dat" },

		{ "XML_EXTENSION", "xml" },
		
		{ "OUTPUT_EXTENSION", "xls" },
		{ "DEFAULT_OUTPUT_FILE", "Output.xls" },
		{ "DEFAULT_CSV_OUTPUT_FILE", "Output.csv" },
		{ "DEFAULT_RESULT_FILE", "Result.csv" },
		{ "EXPORT_RESULT_EXTENSION", ".xls"},
		{ "EXPORT_OTHER_RESULT_EXTENSION", ".csv"},
		/* Report module */
		{ "REPORT_RESULT_EXTENSION", ".bdr"},
		{ "DEFAULT_PROJECT", "DefaultProject" },
		{"DEMO_PROJECT","DemoProject"},
		{ "MAX_PORT_NO", "65535" },
		{ "EXPORT_FRET_HELPFILE", ""}


		
		, {"CONN_PARAM", "conn.dat" }
		
		
		//Primer Help..........................
		,{"OPEN_FROM_DBSNP", "Open_Sequence_from__dbSNP"}
	    ,{"REACTIONCONDITIONS_HELP_INDEX", "Reaction_conditions"}
		,{"ADDSNP_HELP_INDEX", "Add_SNP"}
		,{"ADDSNP_EXON_HELP_INDEX", "Add_Exons"}
		,{"MUTATION_ADD_HELP_INDEX", "Pamarray_Add_mutation"}
		,{"ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"}
		,{"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text__Sequence"}
		,{"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP", "Open_Sequence_from__dbSNP"}
		,{"ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"}
		,{"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ_1", "Add_Text_Sequence"}
		,{"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP_1", "Open_Sequence_from_dbSNP"}
		,{"SEARCH_SEQ_HELP_INDEX", "Search_Sequence"}
		,{"DEFAULT_REPORT_FILE", "Report"}
		,{"BEACON_PRINT_PARAM", "BeaconPrintParam.dat"}
		,{"TAQMAN_PRINT_PARAM", "TaqManPrintParam.dat"}
		,{"SYBER_PRIMER_PRINT_PARAM", "SybrPrimerPrintParam.dat"}
		,{"FRET_PRINT_PARAM", "FRETPrintParam.dat"}
		//Primer Help..........................
		
		/*Genome Primer Design Help File Index Keys Begins*/
		,{"GENOME_PRIMER_DISTINCT_HELP_INDEX", "Distinct_Amplicon_Type"}
		,{"GENOME_PRIMER_OVERLAP_HELP_INDEX", "Overlapping__Amplicon_Type"}
		,{"GENOME_PROBE_STANDARD_HELP_INDEX", "Tiling_Probe_Design_By_Leng"}
		,{"GENOME_PROBE_CUTOMIZED_HELP_INDEX", "Tiling_Probe_Design___By_Po"}
		/*Genome Primer Design Help File Index Keys Ends*/
		
		

		//Report Help
		,{"ADVANCE_PRINT_PARAM", "PrjNamAdvParam.dat"}
		,{"PRINT_PREVIEW_HELP_INDEX", "Print_Preview"}
		,{"REPORT_PREFERENCES_HELP_INDEX","Generate_Report"}
		,{"HTML_REPORT_RESULT_EXTENSION", ".html"}
		
		,	{ "TAQMAN_MUX_EXPORT_PARAM", "taqmanMuxEx.dat" }
		
		/**
		 * MLPA Design Keys
		 */
		,	{"MLPA_PROBE_SEARCH_PARAM", "MLPASearchParam.dat"}
		,	{"MLPA_EXPORT_PARAM", "mlpaexport.dat"}
		,	{"MLPA_EXPORT_HELP_INDEX", "MLPA_R__Probe_Results"}
		,	{"MLPA_ALTERNATE_HELP_INDEX", "MLPA_R__Probe_Search_Results"}
		,	{"MLPA_ALTERNATE_HELP_INTERNAL_INDEX", "All_Set"}
		,	{"MLPA_MULTIPLEX_HELP_INDEX", "Multiplex_MLPA_R__Probes"}
		,	{"MLPA_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structure"}
		,	{"MLPA_PROBE_SEARCH_HELP_INDEX", "MLPA_R__Probe_Search_Parameters"}
		,	{"MLPA_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advanced_Parameters"}
		
		/**
		 * Pamarray Probe Keys
		 */
		,	{"PAMARRAY_PROBE_SEARCH_PARAM", "pamarrayp.dat"}
		,	{"PAMARRAY_PROBE_SEARCH_HELP_INDEX", "Pamarray_DNA_probe_search_parameter"}
		,	{"PAMARRAY_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advanced"}
		,	{"PAMARRAY_MRNA_PROBE_SEARCH_HELP_INDEX", "Pamarray_mRNA_probe_search_parameter"}
		,	{"PAMARRAY_MRNA_PROBE_SEARCH_HELP_INTERNAL_INDEX", "Advance"}
		,	{"PAMARRAY_MULTIPLEX_HELP_INDEX", "Multiplex_pamarray_probe"}
		,	{"PAMARRAY_MULTIPLEX_PROBEPRIMERHELP_INDEX", "Multiplex_primer_probe"}
		,	{"PAMARRAY_SEC_STRUCTURE_HELP_INDEX", "View_Secondary_Structure"}
		,	{"PAMARRAY_ALTERNATE_HELP_INDEX", "Pamarray_DNA_probe_search_results"}
		,	{"PAMARRAY_ALTERNATE_HELP_INTERNAL_INDEX", "Secondary"}
		,	{"PAMARRAY_MRNA_ALTERNATE_HELP_INDEX", "Pamarray_mRNA_probe_search_results"}
		,	{"PAMARRAY_MRNA_ALTERNATE_HELP_INTERNAL_INDEX", "Select"}
		
		
		,	{"PAMARRAY_SET_ALTERNATE_HELP_INDEX", "Pamarray_DNA_probe_search_results"}
		,	{"PAMARRAY_SET_ALTERNATE_HELP_INTERNAL_INDEX", "Set"}
		,	{"PAMARRAY_MRNA_SET_ALTERNATE_HELP_INDEX", "Pamarray_mRNA_probe_search_results"}
		
		/**Standard setting for search in Taqman muliplex*/
		,	{"MUX_TAQMAN_STD_HELP_INDEX", "Multiplex_Search_Parameters_For_Taqman_Assay"}
		/**Mgb setting for search in Taqman muliplex*/
		,	{"MUX_TAQMAN_MGB_HELP_INDEX", "Multiplex_Search_Parameters_For_TaqMan_R__MGB_Assay"}
		/**Advanced parameters in Taqman multiplex Std*/
		,	{"MUX_TAQMAN_STD_ADV_HELP_INDEX", "Multiplex_Advanced_Design_Parameters"}
		/**Advanced parameters in Taqman multiplex MGB*/
		,	{"MUX_TAQMAN_MGB_ADV_HELP_INDEX", "Multiplex_Advanced_Primer_Parameters_MGB"}
		
		
		/** Print parameters for Taqman multiplex */	
		,	{"TAQMAN_MUX_PRINT_PARAM", "TaqManMuxPrintParam.dat"}
		
		, 	{"ADD_MUT_HELP_FILE", "Pamarray_Add_mutation.htm"}
		, 	{"ADD_MUT_HELP_INDEX", "Point_Mutation"}
		, 	{"DEL_DUP_MUT_HELP_INDEX", "Del_Dup"}
		, 	{"INSERT_MUT_HELP_INDEX", "Insertion"}
		, 	{"DUP_MUT_HELP_INDEX", "Duplication"}
		
		/**
		 * TaqMan advanced parameter help keys
		 */
		,	{"TAQMAN_STD_ADV_HELP_INDEX", "TaqMan_Advanced_Search_Parameters"}
		,	{"TAQMAN_MGB_ADV_HELP_INDEX", "TaqManMGB_Advanced_Search_Parameters"}
		,	{"TAQMAN_STD_PRIMER_ADV_HELP_INDEX", "TaqMan_Advance_Primer_Parameters"}
		,	{"TAQMAN_MGB_PRIMER_ADV_HELP_INDEX", "TaqManMGB_Advance_Primer_Parameters"}
		
		
		/*
		 * Design export keys
		 * */
		,	{"PAMARRAY_EXPORT_PARAM", "pamarraydnaex.dat"}
		,	{"PAMARRAY_EXPORT_HELP_INDEX", "Pamarray_DNA_probes_results"}
		,	{"PAMARRAY_MRNA_EXPORT_HELP_INDEX", "Pamarray_mRNA_probes_results"}
		,{ "PAMARRAY_mRNA_EXPORT_PARAM", "pamarraymrnaex.dat" }
		
		/*Neat design keys*/
		
		,{"NEAT_SEARCH_PARAM" ,"neatparam.dat"}
		,{"NEAT_EXPORT_PARAM" ,"neatexport.dat"}
		
		,{"LABEL_BINDING_FILE" , "LabelBindingFile.dat" }
		,{"ARRAY_BINDING_FILE" , "ArrayBindingFile.dat" }
		
		,{"NEAT_PROBE_SEARCH_HELP_INDEX", "NEAT_probe_design"}
		,{"NEAT_PROBE_SEARCH_ADVANCED_HELP_INDEX", "Advanced"}
		,{"PRIMER_SITE_SELECTION_HELP_INDEX", "Primer"}
		,{"LABEL_SITE_SELECTION_HELP_INDEX", "Label"}
		,{"ARRAY_SITE_SELECTION_HELP_INDEX", "Array"}
		,{"NEAT_MULTIPLEXING_HELP_INDEX", "Multiplex_NEAT_probes"}
		,{"ADD_ARRAY_BINDING_HELP_INDEX", "Add_array_binding_sequences"}
		,{"VIEW_ARRAY_BINDING_HELP_INDEX", "View"}
		,{"ADD_LABEL_BINDING_HELP_INDEX", "Label_Binding_sequences"}	
		,{"VIEW_LABEL_BINDING_HELP_INDEX", "View"}
		
		/**NEAT Probes View opened sequence Keys*/
		,{"NEAT_ALL_STRUCTURES_HELP_INDEX", "View_Secondary_Structure"}
		,{"NEAT_ALL_RESULTS_HELP_INDEX", "NEAT_Probe_search_results"}
		,{"NEAT_ALL_PROBES_HELP_INDEX", "Probes"}
		,{"NEAT_ALL_SETS_HELP_INDEX", "Sets"}
		,{"EXPORT_NEAT_RESULTS_HELP_INDEX","Export_NEAT_results"}
		
		,{"ADD_SNP_HELP_FILE", "Add_Mutation"}
		
		,	{"APP_PREF_FILE", "AppPref.dat"}
		,	{"DEFAULT_PROJ_DIR", "LPProjects"} 
		/** Lamp primer Help Index*/
		, 	{ "LAMP_PRIMER_ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"} 
		, 	{ "LAMP_PRIMER_ENTREZ_INTERNAL_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text_Sequence"} 
	};
	
	/**
	 * Returns the contents of the bundle.
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself, the same one each time. ListResourceBundle copies its
		// rows into a lookup map on the first key request and answers from that map afterwards, so
		// editing the array after that point does not change what keys resolve to.
		return itsGenralContents;
	}
	
	
	
}//class
