/*
 * Supplies the English text for the MLPA screens as a list-based resource bundle, where each key
 * maps to a label, button caption, dialog title, tooltip or note. The class is also its own
 * loader: the static field asks ResourceBundle for a bundle under this class's full name. That
 * makes the runtime build an instance through the public no-argument constructor and then read the
 * key table from getContents. Callers look text up through getValue or reach the whole bundle
 * through getRBInstance, and both share that one instance.
 */
package com.braderen.mlpa;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MLPAMenuBundle extends ListResourceBundle
{
    /**
     * Runs once, when the class is initialised, using the default locale at that moment, so a
     * later change of default locale does not reload it. If a class bundle for that locale exists
     * under this name with a locale suffix, getBundle prefers it and keeps this class as its
     * parent.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.mlpa.MLPAMenuBundle");
    
    /**
     * Every caller gets the same bundle object that was loaded during class initialisation.
     */
    static public ResourceBundle getRBInstance()
    {
        return itsResourceBundle;
    }
    
    /**
     * Looks the key up in the shared bundle and then its parents. A key absent from every level
     * throws MissingResourceException, and a null key throws NullPointerException. A non-String
     * value would throw ClassCastException, but every value in the table is a String. Example:
     * getValue("BP_LBL") returns "bp".
     */
    static public String getValue(final String key)
    {
        return itsResourceBundle.getString(key) ;
    }
    
    
    /**
     * ResourceBundle.getBundle creates class-based bundles by reflection and needs this public
     * no-argument constructor; removing it or making it private makes the static lookup above fail
     * during class initialisation.
     */
    public MLPAMenuBundle()
    {
        super();
    }

    
    static final Object[][] itsGenralContents =
    {
        {"EXPORT_BEST_OLIGO","Best"},               // MLPA Panel.
        {"EXPORT_ALL_OLIGO","All"},                 // MLPA Panel.

        {"ALL_PROBES_BTN", "All MLPA\u00AE Oligos..."}, // View All MLPA Probes button
        {"ALLPRIMERS_BTN", "All Primers..."},
            
        {"VIEW_SEC_STRUCT_BTN", "All Structures"},      // View MLPA SecSruct button.
        {"PROBE_SECSTRUCT_TITLE", "Probe Secondary Structure"},         // Probe SecSruct dialog's Title.
            
        {"MLPA_SEARCH","MLPA\u00AE Search..."},
        {"MUTATION_DLG_TITLE","Specify Mutation"},
        {"ADD_MUT_SITE","Specify mutation site"},
        {"DIALOG_BUTTON_ADD_MUTATION","Specify Mutation"},          // dialog
        {"ADD_TO_SELECTED_PROBE","Add to selected probe"},          // button label.
        {"ADD_TO_NEXT_PROBE","Add to new probe"},                   // button label.
        {"DELETE_MUTATION_FROM_TABLE","Delete Mutation"},           // button label.
        {"EXON_INFO_LBL","Exon Information:"},                      // label
        {"MUT_SITE_LBL","Mutation Site"},
        {"MLPA_PROBE_TAB","MLPA\u00AE Probe Properties"},   
        {"MUT_TAB","Mutation Information"},
        {"EDIT_COPY_HYBRID_SEQ_1","Left Probe Oligo"},
        {"EDIT_COPY_HYBRID_SEQ_2","Right Probe Oligo"},
        {"COPY_MLPA_PROBE","Amplicon"},
        {"VIEW_MLPA_STRUCT","MLPA\u00AE Probe"},

        {"ALT_MLPA_PROBE_MENUITEM","MLPA\u00AE Probes..."},
        {"PROBE_PAIR_BLAST","Probe Pair"},
        {"MUTATION_MENU","Mutation"},
        {"VIEW_ALT_MLPA","Alternate MLPA\u00AE Probes"},
        {"ALT_MLPA_MENUITEM","MLPA\u00AE Probes..."},
        {"MLPA_SEC_STRUCT_TITLE","MLPA\u00AE Oligos Secondary Structures"},

        {"PROBE1","Left Probe Oligo"},
        {"PROBE2","Right Probe Oligo"}, 
        {"WILD_PROBE1","Wild Left Probe Oligo"},
        {"WILD_PROBE2","Wild Right Probe Oligo"},
        {"MUTANT_PROBE1","Mutant Left Probe Oligo"},
        {"MUTANT_PROBE2","Mutant Right Probe Oligo"},
        {"HYBRID_SEQ_1","Left Hybridization Sequence"}, 
        {"HYBRID_SEQ_2","Right Hybridization Sequence"},
        {"WILD_HYBRID_SEQ_1","Wild Left Hybridization Sequence"},
        {"WILD_HYBRID_SEQ_2","Wild Right Hybridization Sequence"},
        {"MUTANT_HYBRID_SEQ_1","Mutant Left Hybridization Sequence"},
        {"MUTANT_HYBRID_SEQ_2","Mutant Right Hybridization Sequence"},
        
        {"MLPA_SET_NAME_LBL","Set Name:"},                      // label
        {"MLPASET_TITLE_BORDER","All sets"},                     // border
        {"MULTIPLEX_MLPA_TITLE","Multiplex MLPA\u00AE Oligos"},

        {"TEMPLATE_SEARCH_TOOLTIP","Template Structure Search Status"},
        {"ACC_NO_TOOLTIP","Accession Number"},
        {"NAME_OF_MUX_SET","Name of Multiplex Set"},
        {"MLPA_SEQUENCE_VIEW_TAB","Sequence View"},        
        {"MUT_TYPE_LBL","Mutation Type:"},
        {"SUB_TYPE_LBL","Subtype:"},
        {"POS_LBL","Position:"},
        {"BASE_LBL","Base:"},
        {"EXON_RANGE_LBL","Exon Range:"},
        {"TO_LBL","To:"},           // use for MLPA specify mutation dialog.
        {"MUT_BASE_LBL","Mutant Bases:"},
        {"POINT_MUT","Substitution"},
        {"DEL_MUT","Deletion"},
        {"DUP_MUT","Duplication"},
        {"INS_MUT","Insertion"},
        {"ALL_SETS_BTN","All Sets..."},

        {"MLPA_PROBE_SEARCH","MLPA\u00AE Oligo Search..."},
        {"MLPA_MULTIPLEX_PROBES","Multiplex MLPA\u00AE Oligos"},
        {"ADD_MUTATION","Specify..."},
        {"ADD_MUT","Specify Mutation"},     // dialog
        {"INSTANT_HELP","Instant Help"},
        {"FROM_LBL","From:"},
        {"BP_LBL","bp"},
        {"DUP_POS_LBL","Duplication Positions:"},
        {"DUP_BASE_LBL","Duplication Bases:"},

        {"MLPA_STANDARD","Copy Number Probe"},
        {"SNP_SPECIFIC_MLPA_PROBE","SNP Specific Probe"},
        {"MLPAPANEL_TYPE","MLPA\u00AE probe type"},
        
        {"SEARCH_PARAMETERS","Search parameters"},
        {"MLPA_SEARCH_DLG_TITLE","MLPA\u00AE Oligo Search "},
        {"MLPA_CLOSE_BTN_STRING","Close"},
        {"MLPA_CANCEL_BTN_STRING","Cancel"},
        {"UNIQUE_LIGATION_SITE","Unique Ligation Site"},
        {"ADV_DESIGN_PARAMS_BORDER_TITLE","Advanced design parameters"},
        {"EXPORT_MLPA_PROBES_PROGRESS_BAR_TITLE","Export MLPA\u00AE Probes"},
        {"SEARCH_PROGRESS_MODEL","MLPA\u00AE Oligo"},
        {"CONFIRM_MUT_DEL_DLG_TITLE","Confirm Mutation Deletion"},  
        {"ERROR_RESULT_DLG_TITLE","Error Results"},
        {"PROBE_PANEL_TITLE","Probes"},
        {"PRODUCT_PANEL_TITLE","Product"},
        {"EXPORT_TO_FILE","Export to File"},
        {"ERROR_RESULT_BTN_LBL","Error Result..."},

        {"SEQ_VIEW_PANEL_NAME","Sequence View"},
        {"EXPORT_MLPA_OLIGO_TITLE","Export MLPA\u00AE Results"},
        
        {"NOTE_FOR_ADD_MUTATION","Note: Multiple mutations can be added to a new or selected probe."},
        
        {"SPECIFY_SNP","Specify SNP"},
        {"POSITION_OF_BASES","Positions:"},
        {"ORIGINAL_BASES","Original Bases:"},
        {"SNP_BASES","SNP Bases:"},
        {"SPECIFY_SNP_TITLE","Specify SNP"},
         {"SNP_SPECIFIC_MLPA_PROBE","SNP Specific Design"},

        {"MLPA_ADD_SNP_OK_BTN","OK"},
        {"MLPA_GC_ALLOW_AT_5_HELP","MLPA GC allow at 5 end of LHS help"},
        {"MLPA_HAIR_PIN_HELP","MLPA hairpin help"},
        {"MLPA_MAX_GC_RUN_HELP","MLPA max of GG run help"},
        {"MLPA_LHS_START_WITH_HELP","MLPA LHS start with help"},
        {"RHS_PROBE","Right Hybridization Sequence"},
        {"LHS_PROBE","Left Hybridization Sequence"},
        {"OUT_OF_RANGE_TITLE","Value Out Of Range"},
        {"MLPA_SNP_POS_HELP","MLPA SNP Position Help"},
        
        {"SEQ_FORMAT_OPTION_LBL","Sequence in:"},
        {"UPPER_CASE_LBL","Upper Case"},
        {"LOWER_CASE_LBL","Lower Case"},
        {"UCSC_FILE_LOADSEQUENCE_TITLE","Open UCSC Sequence"},
        {"SELECT_FILE","Select file"},
        {"FILE_NAME_LBL","File name:"},
        {"AVOID_REPEATS_CHKBOX_LBL","Avoid Repeats"},

         
        {"BLAST_SEARCH_ON_PROBES","To check specificity of designed probes, please perform verification BLAST (Select Analyze > BLAST Search > Probe pair)"}
        



    };


    /**
     * ListResourceBundle reads this array when it builds its key table on the first lookup. The
     * static array itself is returned, so a change to its rows after that point is not seen by the
     * table already built.
     */
    public  Object[][] getContents()
    {
        return itsGenralContents;
    }
}
