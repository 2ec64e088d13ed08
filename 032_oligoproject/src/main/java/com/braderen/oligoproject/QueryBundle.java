package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle class for NCBI URL queries
 */
public class QueryBundle extends ListResourceBundle {

    /**
     * getBundle instantiates this class by its own name while its static initializer runs. This
     * works because the contents are read only at the first lookup, after the array below is
     * assigned.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.
            getBundle("com.braderen.oligoproject.QueryBundle");

    /**  Returns the ResourceBundle instance
     * @return ResourceBundle
     */
    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**  Returns the value for the given Key
     * @param sKey String
     * @return String
     */
    public static String getValue(String sKey) {
        // A missing key throws MissingResourceException. The query values are prefixes, so callers
        // append the identifier directly; for example, GB_QUERY_ADDRESS is followed by
        // GB_QUERY_PARAM and then the id.
        return itsResourceBundle.getString(sKey);
    }

    //two dimensional object array containg required keys and their values
    static final Object[][] itsGenralContents = {

            /* Suffix for backup project names */
            {"BKUP_PRJ_SUFFIX", "_old"},

            //URL to query the SNP for DNA sequence
            {"SNP_QUERY_ADDRESS",
            "http://www.ncbi.nlm.nih.gov/SNP/snp_retrieve.cgi?subsnp_id="},

            //general query address of the BLAST server
            {"BLAST_QUERY_ADDRESS",
            "http://blast.ncbi.nlm.nih.gov/Blast.cgi"},

            //URL For retrieving the genomic / FASTA sequence
            {"ENTREZ_QUERY_URL",
            "http://www.ncbi.nlm.nih.gov/entrez/viewer.fcgi?db=nucleotide&dopt=gb&send=Send&sendto=t&list_uids="},
            {"GB_QUERY_ADDRESS", "http://www.ncbi.nlm.nih.gov/entrez/eutils/efetch.fcgi?"},
            {"GB_QUERY_PARAM", "rettype=gb&retmode=text&db=nucleotide&retstart=0&retmax=1&id="},
            {"GB_QUERY_PARAM1", "rettype=gb&retmode=html&db=nucleotide&retstart=0&retmax=1&id="},

            {"USER_OFFLINE", "Connection with the server could not be established, check the network connection."},

            {"IO_EXCEPTION", "Error in downloading, request could not be processed by the server, try again later."},
            {"FILE_NOT_FOUND", "File not found."},
            {"SNPFILE_INV_FORMAT", "Selected sequence is not in SNP file format."},
            {"FILE_INV_FORMAT", "Selected sequence is not in GenBank/FASTA format."},
            {"BLAST_RID_NOT_FOUND", "BLAST search failed, check BLAST input parameters."},
            {"BLAST_SEARCH_UNSUCCESS", "Connection reset with the NCBI server during executing BLAST search."},
            {"NOT_SUPPORTED_FORMAT", "This is not a valid BLAST result page, or its format is not currently supported."},
            {"NO_SIG_SIM_FOUND", "No significant similarity found."},
           {
            "NR_GENOME", "NR_ORGANISM"
           },



    };

    /**
     * ListResourceBundle builds its table from this array on the first lookup. Null keys or values
     * throw at that point, and a duplicate key keeps the later value.
     */
    @Override
    public Object[][] getContents() {
        return itsGenralContents;
    }
}
// End of QueryBundle
