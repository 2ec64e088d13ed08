/*
 * Supplies the English message texts and dialog titles of the MLPA module as a ListResourceBundle
 * whose contents are the static key/value table below. While the class is being initialized, it
 * loads an instance of itself through ResourceBundle.getBundle and keeps that instance in a static
 * field, so callers can fetch text through the static getValue without looking up the bundle
 * themselves. ListResourceBundle reads getContents to build its key map only when the first key is
 * requested, and by then static initialization has already assigned the message array. Some values
 * are sentence fragments or carry the registered sign built from (char) 174.
 */
package com.braderen.mlpa;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Key-value pairs for the user messages of the MLPA module.
 */
public class MLPAMSGBundle extends ListResourceBundle {

    /**
     * Resolved once, during class initialization, for whatever default locale is in effect at that
     * moment; later changes to the default locale do not replace this instance. getBundle finds
     * this very class by the fully qualified name in the string, so moving or renaming the class
     * means changing the string as well. If no bundle is found, getBundle throws
     * MissingResourceException, class initialization fails, and every later use of the class fails
     * with it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("com.braderen.mlpa.MLPAMSGBundle");

    /**
     * Each row is a {key, value} pair. When a key appears twice, as INVALID_MUTATION_DLG and
     * TO_GREATER_THAN_FROM do, ListResourceBundle keeps the later row; here both copies hold
     * identical text, so lookups return the same thing either way. MAX_MLPA_SEARCH_SEQ is stored
     * as the text "40", so getValue hands back a String, not a number. Leading and trailing spaces
     * are part of the value: getValue("SEQUENCE_NOS_1") returns " Sequence" with its leading
     * space, and ENTER_POSITION_BTW_ONE_AND ends with "and " and a trailing blank.
     */
    static final Object[][] messages = {

            {
                "ALTPROBE_DLG_TITLE",
                "All Probes"
            },
            {
                "EMPTY_MUTATION_SITE",
                "Please enter the mutation position."
            },
            {
                "INVALID_MUTATION_DLG",
                "Invalid Mutation"
            },
            {
                "MAX_MLPA_SEARCH_SEQ",
                "40"
            },
            {
                "NO_MUTATION_ON_SEQ",
                "Please specify mutations for the following sequences:"
            },
            {
                "NO_SNP_ON_SEQ",
                "Please specify SNPs for the following sequences:"
            },
            {
                "ALT_MLPA_DLG_TITLE",
                "All MLPA" + (char) 174 + " Oligos" // registered sign (U+00AE)
            },
            {
                "BLAST_MESSAGE_MLPA_PROBE",
                "MLPA" + (char) 174 + " probe BLAST search"
            },
            {
                "NO_PROBE_MUX",
                "Please run an MLPA" + (char) 174 + " Oligo Search for the following sequences:"
            },
            {
                "TOOLTIP_MULTIPLEX_MLPA_PROBE",
                "Display Cross Interactions"
            },
            {
                "STATUSBAR_MUX_MLPA_PROBE",
                "Display cross interactions among MLPA" + (char) 174 + " oligos"
            },
            {
                "STATUSBAR_ADD_MUTATION",
                "Specify mutations on the selected sequence"
            },
            {
                "STATUSBAR_DELETE_MUTATION",
                "Delete mutations from the selected sequences"
            },
            {
                "STATUSBAR_MLPA_PROBE_SEARCH",
                "Search for MLPA" + (char) 174 + " Probes on selected sequences"
            },
            {
                "FAILED_IN_AMPLICON_LENGTH",
                "Failed to design an oligo set with resultant amplicons each of different length, as required for electrophoretic detection"
            },
            {
                "EMPTY_POSITION",
                "Please enter a valid position."
            },
            {
                "EMPTY_TO_BASES",
                "Please enter a valid base."
            },
            {
                "EMPTY_BASES",
                "Please enter valid bases."
            },
            {
                "EMPTY_MUTANT_BASES",
                "Please enter valid mutant bases."
            },
            {
                "INVALID_MUTATION_DLG",
                "Invalid Mutation"
            },
            {
                "ADD_EXON_BEFORE_MUT",
                "Before specifying mutation please add exon information on the selected sequence."
            },
            {
                "POS_AND_TO_FLD_NOT_MATCH",
                "The numbers in the Position and Mutant Bases fields do not match."
            },
            {
                "MUT_SPANS_NEXT_EXON",
                "Mutation spans in next exon. Please specify another position."
            },
            {
                "ENTER_POS_ASC_ORDER",
                "The positions should be entered in an ascending order."
            },
            {
                "MUTATION_CONDITION",
                "Mutations must not be more than 20 bp apart to be detected by a single probe."
            },
            {
                "SPECIFY_BASES_ACC_TO_POS",
                "Please specify mutant bases according to the specified position."
            },
            {
                "MUT_MUST_BE_IN_SINGLE_EXON",
                "A comma separated list of mutations must be from a single exon."
            },
            {
                "TO_GREATER_THAN_FROM",
                "From field should be less than To field."
            },
            {
                "INVALID_MUT",
                "Invalid Mutation"
            },
            {
                "ENTER_POSITION_BTW_ONE_AND",
                "Please enter SNP position between 1 and "
            },
            {
                "DEL_SPANS_NEXT_EXON",
                "Deletion spans the next exon. Continue?"
            },
            {
                "DUP_SPANS_NEXT_EXON",
                "Duplication spans the next exon. Continue?"
            },
            {
                "SEQ_USED_IN_ANA_SET",
                "This sequence is in-use in the Analyzed Sets.\nTo delete the mutation, please delete the set first."
            },
            {
                "DEL_MUT_DEL_SEARCH_RESULT",
                "Deleting this mutation would delete the Probe Search results. Proceed?"
            },
            {
                "ADD_EXON_BEFORE_MUTATION",
                "Before specifying mutations please add exons to the sequence."
            },
            {
                "MUT_USED_IN_ANA_SET",
                "This sequence is in-use in Analyzed Sets. To alter mutations, please delete the set first."
            },
            {
                "MUT_PRO_ALREADY_DESIGNED",
                "Mutation specific probes have been designed already. They will be lost. Proceed?"
            },
            {
                "TO_GREATER_THAN_FROM",
                "From field should be less than To field."
            },
            {
                "MUT_SHOULD_BE_IN_SAME_TYPE",
                "Mutations must be of a single type."
            },
            {
                "ERROR",
                "Mutations cannot overlap."
            },
            {
                "INVALID_SNP_DLG",
                "Invalid SNP "
            },
            {
                "INVALID_SNP_POS_DLG",
                "Invalid SNP Position"
            },
            {
                "INVALID_SNP_BASE_DLG",
                "Invalid SNP Base"
            },
            {
                "INVALID_SNP_BASES",
                "Please enter one base for each position."
            },
            {
                "EMPTY_SNP_POSITION",
                "Please enter a valid SNP position."
            },
            {
                "EMPTY_SNP_BASES",
                "Please enter a valid base."
            },
            {
                "SNP_PROBES_ALREADY_DESIGNED",
                "The probe results for-\n"
            },
            {
                "SNP_PROBES_ALREADY_DESIGNED_1",
                "Note: The SNP specific probes will also be lost. Proceed?"
            },
            {
                "TOO_FEW_SNP_BASES",
                "Too few SNP bases."
            },
            {
                "TOO_MANY_SNP_BASES",
                "Too many SNP bases."
            },
            {
                "SEQUENCE_NOS_1",
                " Sequence"
            },
            {
                "SEQUENCE_NOS_2",
                " Sequences"
            },
            {
                "SEQ_LEN_LESS_THAN_250_BP_1",
                "For optimal oligo design, please choose atleast a 250bp \nfragment for BLAST search for the following sequence:"
            },
            {
                "SEQ_LEN_LESS_THAN_250_BP_2",
                "For optimal oligo design, please choose atleast a 250bp \nfragment for BLAST search for the following sequences:"
            },
            {
                "STUFFER_TAGS_SUCCESSFULLY_IMPORTED",
                "Stuffer/TAG sequences are successfully imported.\nTo View/Delete these, select Tools > Stuffer/TAGs > View/ Delete Stuffer/TAG Sequence."
            },
            {
                "INVALID_FILE_FOR_IMPORT",
                "Please select a valid .xlsx/.xls file for import."
            },
            {
                "INCONSISTENT_DATA_FILE",
                "Please import a file with requisite details for successfully loading Stuffer/TAGs."
            },
            {
                "ERROR_OCCURED_WHILE_IMPORTING_FILE",
                "Some error occurred while importing. Please try again later."
            },
            {
                "MANDATORY_COLUMNS_MISSING_IN_FILE",
                "The selected file has valid/ mandatory columns missing."
            },
            {
                "NO_DATA_AVAILABLE_IN_FILE",
                "Please import a file with requisite details for successfully loading Stuffer/TAGs."
            },
            {
                "FILE_NOT_FOUND",
                "File Not Found."
            },
            {
                "MLPA_NO_LUMINEX_TAG_AVAILABLE",
                "No Stuffer/TAGs are available."
            },
            {
                "MLPA_SELECT_ATLEAST_ONE_VALUE_FOR_ANALYSIS",
                "Please select at least one Stuffer/TAG sequence for analysis."
            },
            {
                "MLPA_DELETION_OF_ROWS_FAILED",
                "TAG could not be deleted. Please try again later."
            },
            {
                "MLPA_SELECT_ATLEAST_ONE_ROW_FOR_DELETION",
                "Please select at least one Stuffer/TAG sequence to delete."
            },
            {
                "MLPA_DELETE_SELECTED_ROW_DATA",
                "Are you sure you want to delete the selected Stuffer/TAG?"
            },
            {
                "MLPA_HINT",
                "Hint:  To view a secondary structure, click the sequence in the 'Stuffer/TAG with Left Hybridization Sequence' column."
            },
            {
                "MLPA_ADD_TAGS_MANUALLY",
                "Add Stuffer/TAGs Manually"
            },
            {
                "MLPA_ADD_LUMINEX_TAG_DLG_TITLE",
                "Add Stuffer/TAG Sequences "
            },
            {
                "MLPA_OLIGO_EXCEEDS_LUMINEX_TAGS_LIMIT_MSG",
                "Number of probes present exceeds the total Stuffer/TAGs available. Probe Name/Part# assigned will not be unique."
            },
            {
                "MLPA_LUMINEX_TAG_RESULTS_LOST_MSG",
                " The existing Stuffer/TAG selection will be lost."
            },
            {
                "MLPA_LUMINEX_REANALYSE_FOR_RESULT_MSG",
                "All the added Stuffer/TAGs will be re-analyzed according to the new parameters. "
            },
            {
                "MLPA_LUMINEX_REANALYSE_FOR_RESULT_MSG_MANUAL",
                "All the added Stuffer/TAGs will be re-analyzed according to the new parameters."
            },
            {
                "MLPA_LUMINEX_TAG_ALREADY_SELECTED_MSG",
                "Selected Stuffer/TAG is already used for another sequence."
            },
            {
                "MLPA_LUMINEX_OK_WITHOUT_TAG_ADDITION_MSG",
                "No Stuffer/TAG added."
            },
            {
                "MLPA_CUSTOM_TAGS_UNAVAILABLE",
                "No custom Stuffer/TAGs are available."
            },
            {
                "MLPA_TAG_NOT_FOUND_FOR_DELETION",
                "TAG not present in any oligo."
            },
            {
                "MLPA_OLIGO_EXCEEDS_TAGS_LIMIT_MSG_TAG",
                "Number of probes present exceeds the total Stuffer/TAGs available."
            },
            {
                "MLPA_IMPORT_DATA_FIRST_FOR_TAGGING_MSG",
                "No Stuffer/TAG sequence is available for analysis.\nHINT: To import, select File > Import Stuffers/TAGs."
            }
    };

    /**
     * Returns the instance resolved during class initialization instead of calling getBundle
     * again, so every caller shares one bundle and its single lookup map.
     */
    public static ResourceBundle getCachedBundle() {
        return bundle;
    }

    /**
     * Looks the key up in the cached bundle; for example, getValue("EMPTY_POSITION") returns
     * "Please enter a valid position.". An unknown key throws MissingResourceException and a null
     * key throws NullPointerException, and neither is caught here, so both reach the caller.
     */
    public static String getValue(String key) {
        // getString casts the stored Object to String; every value in the table is a String, so
        // the cast succeeds for each key listed.
        return bundle.getString(key);
    }

    /**
     * ListResourceBundle calls this method, not module code, to build its lookup. It returns the
     * shared static array itself, so the same table backs every instance, including the one
     * getBundle creates.
     */
    @Override
    public Object[][] getContents() {
        // The array is read once per instance and copied into the bundle's own map on the first
        // lookup; a null key or value in any row would make that first lookup throw
        // NullPointerException, and rows edited after that read are not seen by that instance.
        return messages;
    }

}
