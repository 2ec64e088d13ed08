/*
 * Supplies fixed query address fragments and user-facing error messages through the resource
 * bundle mechanism, arranged the same way as FileBundle. A static field loads this class as a
 * bundle by its own qualified name, and static getters answer lookups from that one shared
 * instance.
 */
package com.braderen.oligoproject;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class QueryBundle extends ListResourceBundle
{
    /**
     * Created once when the class initializes; both getters read this shared instance, so lookups
     * never reload the bundle.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.oligoproject.QueryBundle");
    
    public static ResourceBundle getRBInstance()
    {
        return itsResourceBundle;
    }
    
    /**
     * Throws MissingResourceException for a key absent from the table; every value is a String, so
     * getString succeeds for any key that is present.
     */
    public static String getValue(String key)
    {
        return itsResourceBundle.getString(key);
    }
    
    /**
     *  This is added to facilitate retreiving contents from the resource bundle
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static table itself; the library builds its key map from these rows on
        // lookup.
        return itsGenralContents;
    }
    
    /**
     * Most address values end in "=", so an identifier can be appended directly. GB_QUERY_ADDRESS
     * ends in "?", and GB_QUERY_PARAM and GB_QUERY_PARAM1 each end in "id=", so either fits after
     * it with the identifier last.
     */
    static final Object[][] itsGenralContents =
    {
        
        {"BKUP_PRJ_SUFFIX", "_old"},
        {"SNP_QUERY_ADDRESS","http://www.ncbi.nlm.nih.gov/SNP/snp_retrieve.cgi?subsnp_id="},
        {"BLAST_QUERY_ADDRESS","http://blast.ncbi.nlm.nih.gov/Blast.cgi"},
        {"ENTREZ_QUERY_URL","http://www.ncbi.nlm.nih.gov/entrez/viewer.fcgi?db=nucleotide&dopt=gb&send=Send&sendto=t&list_uids="},
        {"GB_QUERY_ADDRESS", "http://www.ncbi.nlm.nih.gov/entrez/eutils/efetch.fcgi?"},
        {"GB_QUERY_PARAM","rettype=gb&retmode=text&db=nucleotide&retstart=0&retmax=1&id="},
        {"USER_OFFLINE","Connection with the server could not be established, check the network connection."},
        {"IO_EXCEPTION","Error in downloading, request could not be processed by the server, try again later."},
        {"FILE_NOT_FOUND","File not found."},
        {"SNPFILE_INV_FORMAT","Selected sequence is not in SNP file format."},
        {"FILE_INV_FORMAT","Selected sequence is not in GenBank/FASTA format."},
        {"BLAST_RID_NOT_FOUND","BLAST search failed, check BLAST input parameters."},
        {"BLAST_SEARCH_UNSUCCESS","Connection reset with the NCBI server during executing BLAST search."},
        {"NOT_SUPPORTED_FORMAT","This is not a valid BLAST result page, or its format is not currently supported."},
        {"NO_SIG_SIM_FOUND","No significant similarity found."},
        {"NR_GENOME","NR_ORGANISM"},
        // keys the 027 screens read (rows of the 027 copy of this bundle)
        {"GB_QUERY_PARAM1", "rettype=gb&retmode=html&db=nucleotide&retstart=0&retmax=1&id="},
        {"RS_ID_QUERY_ADDRESS","http://www.ncbi.nlm.nih.gov/SNP/snp_ref.cgi?rs="}
        
        
        };
}
