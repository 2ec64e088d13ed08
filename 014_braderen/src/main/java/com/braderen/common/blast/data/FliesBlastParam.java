/*
 * Builds BLAST request parameters for two insect genomes or for a combined "All Species" search,
 * choosing between a genomic and an mRNA database. The constructor offers "Genomic" and "mRNA" and
 * selects "mRNA" through DEFAULT_DATABASE_INDEX 1. getRIDParam maps the current genome and
 * database to DATABASE and WWW_BLAST_TYPE values, then adds the shared search options and an empty
 * QUERY value. update only resets the default database to the entry at the default index.
 */
package com.braderen.common.blast.data;

import java.util.Observable;

public class FliesBlastParam extends BlastParameter{
    static final long serialVersionUID = 11269733838170827L;

    public static int DEFAULT_DATABASE_INDEX = 1;
    public static int DEFAULT_GENOME_INDEX = 0;

    public static final String[] SUPPORTING_GENOMES_ARR = {
        "Drosophila melanogaster",
        "Anopheles gambiae",
        "All Species"
    };
    protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
    protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];

    private String[] itsDrosoDatabaseArr ;
    private String[] itsOtherDatabaseArr ;

    public FliesBlastParam() {
        itsDatabaseArr = new String[2];
        itsDatabaseArr[0] = "Genomic";
        itsDatabaseArr[1] = "mRNA";
        itsDefaultDatabase =  itsDatabaseArr[DEFAULT_DATABASE_INDEX];
        // Stores the default as the current selection through the inherited setter.
        setDataBase(itsDefaultDatabase);
        itsDrosoDatabaseArr = new String[2];
    }

    public String getDefaultGenome(){
        return itsDefaultGenome;
    }
    public String[] getGenomeNameArr(){
        return itsGenomeNameArr;
    }

    public void update(Observable o, Object arg) {
        itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
    }

    private String[] arrayCopy(String[] aSource, String[] aDestination){
        int length = aSource.length;
        String[] aCopyArr = new String [length];

        for(int i = 0; i < length; i++){
            aCopyArr[i] = aSource[i];
        }

        itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
        return aCopyArr;
    }

    @Override
    public String getRIDParam() {

        String aGenome = getGenome();
        String aParameter = "";

        // Each branch tests whether the selected database equals entry 0, "Genomic"; any other
        // value, including "mRNA", takes the else path. Genome names are compared
        // case-insensitively, but database names are compared case-sensitively.
        if(aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[0])){
            if(getDataBase().equals(itsDatabaseArr[0])){
                aParameter  += "DATABASE=dm_genomic"+
                               "&WWW_BLAST_TYPE=dm_gene";
            }else{
               aParameter  += "DATABASE=dm"+
                              "&WWW_BLAST_TYPE=dm_gene";
            }

        }

        else if(aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[1])){

            if(getDataBase().equals(itsDatabaseArr[0])){
                aParameter  += "DATABASE=agambiae"+
                            "&WWW_BLAST_TYPE=agamb_genome";
            }else{
                aParameter  += "DATABASE=ag_mrna"+
                           "&WWW_BLAST_TYPE=agamb_gene";
            }


        }
        else{

            // Any genome other than the first two falls through to this combined insect search,
            // not only "All Species".
            if(getDataBase().equals(itsDatabaseArr[0])){
               aParameter  += "DATABASE=insects_genomic"+
                              "&WWW_BLAST_TYPE=insect_db";
            }else{
               // The mRNA case names two databases by repeating the DATABASE key.
               aParameter  += "DATABASE=dm" +
                              "&DATABASE=ag_mrna"+
                              "&WWW_BLAST_TYPE=insect_db";
            }

        }

        aParameter += "&DB_DIR_PREFIX=genomes"+
                      "&CMD=PUT"+
                      "&AUTO_FORMAT=on"+
                      "&PROGRAM=" + "blastn"+
                      "&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ' , '+')+
                      "&EXPECT=" + getExpect()+
                      "&DESCRIPTIONS=" + getDescription()+
                      "&ALIGNMENTS=" + getAlignment()+
                      "&ALIGNMENT_VIEW=" + 0;

        if(getFilter()){
           // The replace runs on the literal, which gives "&FILTER=m+L;+R".
           aParameter +=  "&FILTER=m L; R".replace(' ' , '+');

        }

        aParameter +=   "&QUERY=";

        return aParameter;
    }

    /**
     * This replaces the name array returned by getGenomeNameArr, but getRIDParam still compares
     * against the static list.
     */
    public void setGenomeNameArr(String[] aSetGenomeArr){
        itsGenomeNameArr = aSetGenomeArr;
    }


}
