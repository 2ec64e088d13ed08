/*
 * Holds the text for the mutation entry dialog and its table as a ListResourceBundle, with a
 * shared bundle instance that static helpers read. The class loads itself by name once and serves
 * strings through getValue. The table splits into validation messages and the labels, buttons and
 * column headers of the Add Mutation dialog.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;

/*
 * Class MutationBundle declares constants for strings appearing in dialogs
 * and tables related to the "Mutation" module.
 */
public class MutationBundle extends ListResourceBundle {
    /**
     * The bundle is resolved once, at class initialization, for the default locale, and this one
     * instance is shared by all callers.
     */
    private static java.util.ResourceBundle bundle = java.util.ResourceBundle.
            getBundle("com.braderen.oligoproject.MutationBundle");

    public static java.util.ResourceBundle getResourceBundle() {
        return bundle;
    }

    public static String getValue(String key){
        // Throws MissingResourceException for an unknown key and NullPointerException for a null
        // key. Nothing is returned as a fallback.
        String str = bundle.getString(key);
        return str;
    }

    /**
     * The strings are returned exactly as written, including surrounding spaces. For example,
     * DIALOG_BUTTON_ADD_MUTATION gives " Add  " and MUTANT_POS_COLUMN gives " Position", so
     * trimming them would change the dialog layout. The message for the 30-base limit is fixed
     * text, so changing that limit also means changing the text.
     */
    static final Object[][] mutationEntries = {
        {"EMPTY_FIELD_NUMBER", "Please enter a valid Mutant position."},
        {"INVALIDNUMBER", "Invalid Mutant position"},
        {"MUTATION_POSITION_EXCEEDS_SEQ_LIMIT",
         "position cannot exceed the sequence length"},
        {"OUT_OF_RANGE_TITLE", "Value Out of Range"},
        {"VALID_BASE_POS",
         "Please enter a valid Mutant base and a Mutant position."},
        {"INVALID_BASE_POSITION", "Invalid Mutant Base"},
        {"EMPTY_FIELD_CHARACTER", "Please enter a valid mutant base."},
        {"INVALID_MUTATION_RANGE", "Invalid range for mutant position"},
        {"INVALID_MUTATION_LENGTH",
         "Wild/Mutant bases can not be greater then 30 bases."},
        {"INVALID_FORMATE_FOR_MUTATION", "Invalid format"},
        {"MUTATION_RANGE_DIFF_GREATER_THEN_ZERO",
         "The mutation position range difference should be greater than 0."},
        {"INVALIDCHARACTER", "Invalid Base"},
        {"DUPLICACY_IN_WILD_MUTANT",
         "Mutant base cannot be the same as Wild base."},
        {"EXISTINGCHARACTER", "Existing Base"},

        {"SERIAL_NUM_COLUMN", "#"},
        {"DIALOG_BUTTON_OK", "OK"},
        {"DIALOG_BUTTON_HELP", "Help"},
        {"SNP_MUT", "SNP"},
        {"MNP_MUT", "MNP"},
        {"DIP_MUT", "DIP"},
        {"MIX_MUT", "Mixed"},
        {"MUT_TYPE_LBL", "Mutation Type / Variation Class:"},
        {"SUB_TYPE_LBL", "Subtype:"},
        {"POS_LBL", "Position:"},
        {"WILD_BASE_LBL", "Wild Bases:"},
        {"ADD_MUT_SITE", "Specify mutation "},
        {"INSTANT_HELP", ""},
        {"DIALOG_BUTTON_ADD_MUTATION", " Add  "},
        {"ACC_NO", "Accession Number:"},
        {"MUT_BASE_LBL", "Mutant Bases:"},
        {"TO_LBL", "To:"},
        {"BP_LBL", "bp"},
        {"ADDMUTANT_DLG_TITLE", "Add Mutation"},
        {"MUTANT_BASE_COLUMN", "Bases Involved"},
        {"MUTANT_POS_COLUMN", " Position"}
    };

    /*
     * Get contents required for super class method
     *
     * @return Object[][]
     */
    public Object[][] getContents() {
        // The bundle machinery builds its key lookup from this array, so a new row is visible to
        // getValue without any other change.
        return mutationEntries;
    }
}
