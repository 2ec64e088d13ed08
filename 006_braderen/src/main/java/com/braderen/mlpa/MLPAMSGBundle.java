/*
 * Holds the English wording of the MLPA tool's prompts, validation errors, confirmation questions
 * and status-bar hints as key and text pairs in a list resource bundle. At class load a static
 * field asks ResourceBundle for the bundle named after this same class and keeps the instance it
 * returns. getValue and getBundle both read that one instance, so every caller sees the same
 * texts. Several values are fragments meant to be joined with numbers, counts or other text at run
 * time.
 */
package com.braderen.mlpa;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Extending ListResourceBundle means only getContents is supplied here; key lookup, key listing
 * and fallback to a parent bundle come from the base class.
 */
public class MLPAMSGBundle extends ListResourceBundle  {
    /**
     * Static fields initialise in textual order, so this runs before contents is assigned and the
     * new instance exists while the array is still null. This works because ListResourceBundle
     * calls getContents only on the first key lookup, by which time the array is set. getBundle
     * tries locale-suffixed class names for the default locale before this one.
     */
    private static ResourceBundle bundle =
            ResourceBundle.getBundle("com.braderen.mlpa.MLPAMSGBundle");
    /**
     * Rows are key and String value pairs read in array order, so a repeated key keeps its last
     * row; INVALID_MUTATION_DLG and TO_GREATER_THAN_FROM repeat with identical text, so the result
     * is the same either way. ENTER_POSITION_BTW_ONE_AND ends in a space so a number can be
     * appended. SEQUENCE_NOS_1 and _2 start with a space so a count can go before them, and the _1
     * and _2 pairs differ only in singular versus plural wording. MAX_MLPA_SEARCH_SEQ is stored as
     * the text 40, so a caller must parse it.
     */
    static final Object[][] contents = {
    /* LOCALIZE THIS */
    {
        "ALTPROBE_DLG_TITLE", "All Probes"}
    , {
        "EMPTY_MUTATION_SITE", "Please enter the mutation position."}
    , {
        "INVALID_MUTATION_DLG", "Invalid Mutation"}
    , {
        "MAX_MLPA_SEARCH_SEQ", "40"}
    , {
        "NO_MUTATION_ON_SEQ", "Please specify mutations for the following sequences:"}
    , {
        "NO_SNP_ON_SEQ", "Please specify SNPs for the following sequences:"}
    , {
        "ALT_MLPA_DLG_TITLE", "All MLPA\u00AE Oligos"}
    , {
        "BLAST_MESSAGE_MLPA_PROBE", "MLPA\u00AE probe BLAST search"}
    , {
        "NO_PROBE_MUX", "Please run an MLPA\u00AE Oligo Search for the following sequences:"}
    , {
        "TOOLTIP_MULTIPLEX_MLPA_PROBE", "Display Cross Interactions"}
    , {
        "STATUSBAR_MUX_MLPA_PROBE", "Display cross interactions among MLPA\u00AE oligos"}
    , {
        "STATUSBAR_ADD_MUTATION", "Specify mutations on the selected sequence"}
    , {
        "STATUSBAR_DELETE_MUTATION", "Delete mutations from the selected sequences"}
    , {
        "STATUSBAR_MLPA_PROBE_SEARCH", "Search for MLPA\u00AE Probes on selected sequences"}
    , {
        "FAILED_IN_AMPLICON_LENGTH", "Failed to design an oligo set with resultant amplicons each of different length, as required for electrophoretic detection"}
    , {
        "EMPTY_POSITION", "Please enter a valid position."}
    , {
        "EMPTY_TO_BASES", "Please enter a valid base."}
    , {
        "EMPTY_BASES", "Please enter valid bases."}
    , {
        "EMPTY_MUTANT_BASES", "Please enter valid mutant bases."}
    , {
        "INVALID_MUTATION_DLG", "Invalid Mutation"}
    , {
        "ADD_EXON_BEFORE_MUT", "Before specifying mutation please add exon information on the selected sequence."}
    , {
        "POS_AND_TO_FLD_NOT_MATCH", "The numbers in the Position and Mutant Bases fields do not match."}
    , {
        "MUT_SPANS_NEXT_EXON", "Mutation spans in next exon. Please specify another position."}
    , {
        "ENTER_POS_ASC_ORDER", "The positions should be entered in an ascending order."}
    , {
        "MUTATION_CONDITION", "Mutations must not be more than 20 bp apart to be detected by a single probe."}
    , {
        "SPECIFY_BASES_ACC_TO_POS", "Please specify mutant bases according to the specified position."}
    , {
        "MUT_MUST_BE_IN_SINGLE_EXON", "A comma separated list of mutations must be from a single exon."}
    , {
        "TO_GREATER_THAN_FROM", "From field should be less than To field."}
    , {
        "INVALID_MUT", "Invalid Mutation"}
    , {
        "ENTER_POSITION_BTW_ONE_AND", "Please enter SNP position between 1 and "}
    , {
        "DEL_SPANS_NEXT_EXON", "Deletion spans the next exon. Continue?"}
    , {
        "DUP_SPANS_NEXT_EXON", "Duplication spans the next exon. Continue?"}
    , {
        "SEQ_USED_IN_ANA_SET", "This sequence is in-use in the Analyzed Sets.\nTo delete the mutation, please delete the set first."}
    , {
        "DEL_MUT_DEL_SEARCH_RESULT", "Deleting this mutation would delete the Probe Search results. Proceed?"}
    , {
        "ADD_EXON_BEFORE_MUTATION", "Before specifying mutations please add exons to the sequence."}
    , {
        "MUT_USED_IN_ANA_SET", "This sequence is in-use in Analyzed Sets. To alter mutations, please delete the set first."}
    , {
        "MUT_PRO_ALREADY_DESIGNED", "Mutation specific probes have been designed already. They will be lost. Proceed?"}
    , {
        "TO_GREATER_THAN_FROM", "From field should be less than To field."}
    , {
        "MUT_SHOULD_BE_IN_SAME_TYPE", "Mutations must be of a single type."}
    , {
        "ERROR", "Mutations cannot overlap."}
    , {
        "INVALID_SNP_DLG", "Invalid SNP "}
    , {
        "INVALID_SNP_POS_DLG", "Invalid SNP Position"}
    , {
        "INVALID_SNP_BASE_DLG", "Invalid SNP Base"}
    , {
        "INVALID_SNP_BASES", "Please enter one base for each position."}
    , {
        "EMPTY_SNP_POSITION", "Please enter a valid SNP position."}
    , {
        "EMPTY_SNP_BASES", "Please enter a valid base."}
    , {
        "SNP_PROBES_ALREADY_DESIGNED", "The probe results for-\n"}
    , {
        "SNP_PROBES_ALREADY_DESIGNED_1",
        "Note: The SNP specific probes will also be lost. Proceed?"
    }
    , {
        "TOO_FEW_SNP_BASES", "Too few SNP bases."}
    , {
        "TOO_MANY_SNP_BASES", "Too many SNP bases."}
    , {
        "SEQUENCE_NOS_1", " Sequence"}
    , {
        "SEQUENCE_NOS_2", " Sequences"}
    , {
        "SEQ_LEN_LESS_THAN_250_BP_1",
        "For optimal oligo design, please choose atleast a 250bp \nfragment for BLAST search for the following sequence:"}
    , {
        "SEQ_LEN_LESS_THAN_250_BP_2",
        "For optimal oligo design, please choose atleast a 250bp \nfragment for BLAST search for the following sequences:"}
    // END OF MATERIAL TO LOCALIZE
    };

    /**
     * Returns the shared instance of this bundle.
     */
    public static ResourceBundle getBundle() {
        // Returns the instance fixed at class load rather than a fresh lookup, so a later change
        // of default locale does not change which texts it gives.
        return bundle;
    }

    /**
     * Looks the key up in the shared instance; a key absent from the table throws
     * MissingResourceException and a null key throws NullPointerException, so it never returns
     * null.
     */
    public static String getValue(String key) {
        return bundle.getString(key);
    }

    /**
     * Called by the base class to build its lookup map; it hands back the static array itself, not
     * a copy.
     */
    @Override
    public Object[][] getContents() {
        return contents;
    }
}
