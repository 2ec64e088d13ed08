/*
 * Keeps NCBI query address prefixes, request parameters and the error messages shown when
 * downloads or BLAST searches fail, as a ListResourceBundle. The class loads itself once by base
 * name into a shared instance. Callers read the entries through getValue and join the URL pieces
 * with their own identifiers.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;

/*
 * This class holds the query URLs and related messages used when opening
 * sequences from NCBI and running BLAST searches.
 */
public class QueryBundle extends ListResourceBundle{
    /**
     * The bundle is looked up once, at class initialization, for the default locale.
     */
    private static java.util.ResourceBundle bundle = java.util.ResourceBundle.
        getBundle("com.braderen.oligoproject.QueryBundle");

    public static java.util.ResourceBundle getResourceBundle() {
        return bundle;
    }

    public static String getValue(String key) {
        // An unknown key raises MissingResourceException, so each key used by a caller must be
        // present in queryEntries.
        String str = bundle.getString(key);
        return str;
    }

    /**
     * The address entries are prefixes meant for concatenation. SNP_QUERY_ADDRESS,
     * RS_ID_QUERY_ADDRESS and ENTREZ_QUERY_URL end with "=", so an identifier is appended
     * directly. GB_QUERY_ADDRESS ends with "?" and pairs with GB_QUERY_PARAM (text result) or
     * GB_QUERY_PARAM1 (HTML result), both ending in "id=". For an identifier 12345, the full URL
     * is GB_QUERY_ADDRESS + GB_QUERY_PARAM + "12345". The first two rows share a line, but they
     * are still separate pairs.
     */
    static final Object[][] queryEntries = {
    {
        "BKUP_PRJ_SUFFIX", "_old"}, { // Suffix for backup projects
        "SNP_QUERY_ADDRESS",
        "https://www.ncbi.nlm.nih.gov/SNP/snp_retrieve.cgi?subsnp_id="},
        {"BLAST_QUERY_ADDRESS", "https://blast.ncbi.nlm.nih.gov/Blast.cgi"},
        {"ENTREZ_QUERY_URL",
        "https://www.ncbi.nlm.nih.gov/entrez/viewer.fcgi?db=nucleotide&dopt=gb&send=Send&sendto=t&list_uids="},
        {"RS_ID_QUERY_ADDRESS", "https://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs="},
        {"GB_QUERY_ADDRESS", "https://www.ncbi.nlm.nih.gov/entrez/eutils/efetch.fcgi?"},
        {"GB_QUERY_PARAM", "rettype=gb&retmode=text&db=nucleotide&retstart=0&retmax=1&id="},
        {"GB_QUERY_PARAM1", "rettype=gb&retmode=html&db=nucleotide&retstart=0&retmax=1&id="},
        {"USER_OFFLINE",
        "Connection with the server could not be established, check the network connection."},
        {"IO_EXCEPTION",
        "Error in downloading, request could not be processed by the server, try again later."},
        {"FILE_NOT_FOUND",
        "File not found."},
        {"SNPFILE_INV_FORMAT",
        "Selected sequence is not in SNP file format."},
        {"FILE_INV_FORMAT",
        "Selected sequence is not in GenBank/FASTA format."},
        {"BLAST_RID_NOT_FOUND",
        "BLAST search failed, check BLAST input parameters."},
        {"BLAST_SEARCH_UNSUCCESS",
        "Connection reset with the NCBI server during executing BLAST search."},
            {"NOT_SUPPORTED_FORMAT",
            "This is not a valid BLAST result page, or its format is not currently supported."},
        {"NO_SIG_SIM_FOUND",
        "No significant similarity found."},
        {"NR_GENOME","NR_ORGANISM"}
    };

    /**
     * Get contents required for super class method
     *
     * @return Object[][]
     */
    public Object[][] getContents() {
        // Hands the bundle machinery the live static table from which it builds its key map.
        return queryEntries;
    }

}
