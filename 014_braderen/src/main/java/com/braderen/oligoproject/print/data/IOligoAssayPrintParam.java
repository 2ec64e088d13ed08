/*
 * Defines the integer codes that identify groups of print parameters, their headers and units,
 * search kinds and include choices. The assay print parameter classes implement this interface to
 * use these codes; for example, OligoAssayPrintParam uses the BLAST_PARAM codes as map keys and
 * NO_PARAM as its default search-parameter choice.
 */
package com.braderen.oligoproject.print.data;

/**
 * Every constant below is an implicitly public static final int from one declaration. The codes
 * run from 1 to 53 and then from 60 to 64 with no repeats, so each can serve as a distinct map key
 * or switch case. A new code needs an unused value.
 */
public interface IOligoAssayPrintParam
{
	/**
	 * Constants for the various parameters and output panels selected by the
	 * user in different setup, used when building the objects for
	 * Oligo printing
	 */

	public final int 
		OUTPUT_PARAM 					= 1,
		SEQ_PARAM 						= 2	,
		PRIMER_PARAM 					= 3	,
		PROBE_PARAM 					= 4	,
		TAQMAN_PARAM 					= 5	,
		BEACON_PARAM 					= 6	,
		FRET_PARAM 						= 7	,
		PROBE_HEADERS 					= 8	,
		PROBE_UNITS 					= 9	,
		SENSE_PRIMER_PARAM 				= 10,
		ANTISENSE_PRIMER_PARAM 			= 11,
		PRODUCT_PARAM 					= 12,
		SENSE_PRIMER_HEADER 			= 13,
		ANTISENSE_PRIMER_HEADER 		= 14,
		PRODUCT_HEADER 					= 15,
		SENSE_PRIMER_UNIT 				= 16,
		ANTISENSE_PRIMER_UNIT 			= 17,
		PRODUCT_UNIT 					= 18,
		PROBE_SEARCH_PARAMS 			= 19,
		PROBE_PARAM_HEADERS 			= 20,
		PROBE_PARAM_UNITS 				= 21,
		PRIMER_SEARCH_OPT_PARAMS 		= 22,
		PRIMER_SEARCH_OPT_HEADERS 		= 23,
		PRIMER_SEARCH_OPT_UNITS 		= 24,
		PRIMER_SEARCH_PARAMS 			= 25,
		PRIMER_PARAM_HEADERS 			= 26,
		PRIMER_PARAM_UNITS 				= 27,
		PRIMER_SEARCH_ADV_PARAMS 		= 28,
		PRIMER_ADV_PARAM_HEADERS		= 29,
		PRIMER_ADV_PARAM_UNITS			= 30,
		PRIMER_PROD_SEARCH_PARAMS 		= 31,
		PRIMER_PROD_PARAM_HEADERS 		= 32,
		PRIMER_PROD_PARAM_UNITS 		= 33,
		PRIMER_PROD_SEARCH_ADV_PARAMS 	= 34,
		PRIMER_PROD_ADV_PARAM_HEADERS	= 35,
		PRIMER_PROD_ADV_PARAM_UNITS		= 36,
		//Constants for Search Param Checkbox
		INCLUDE_CORRESPONDING_PARAM		= 37,
		INCLUDE_ALL_PARAM				= 38,
		NO_PARAM						= 39,
		
		PRIMER_SEARCH 					= 40,
		PROBE_SEARCH 					= 41,
		BEACON_SEARCH 					= 42,
		TAQMAN_SEARCH 					= 43,
		FRET_SEARCH 					= 44,
		
		SYBR_PRIMER_SEARCH 				= 45,
		PROJECT_PRINT_INFO				= 46,
		BLAST_PARAM_DB_COLS				= 47,
		BLAST_PARAM_HEADERS				= 48,
		BLAST_PARAM_UNITS				= 49,
		SEQ_HEADERS						= 50,
	
		MUTANT_PRIMER_PARAM 			= 51,
		MUTANT_PRIMER_HEADER 			= 52,
		MUTANT_PRIMER_UNIT 				= 53,
		
		TAQMAN_SET_SEARCH				= 60,
		TAQMAN_MUX_SET_HEADERS			= 61,
		TAQMAN_MUX_SET_VALUES			= 62,
		TAQMAN_MUX_SET_UNITS			= 63,
		TAQMAN_MUX_SET_DB_COL_NAMES		= 64;

}
