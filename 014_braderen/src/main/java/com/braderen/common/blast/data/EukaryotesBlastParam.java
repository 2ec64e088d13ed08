/*
 * Builds the query-string parameters for a nucleotide BLAST request against one of four eukaryote
 * genomes, on top of the shared settings held by BlastParameter. The constructor fills in the
 * database and expect-value choices. getRIDParam picks a genome-specific prefix from the current
 * genome name, then appends the common search options and ends with an empty QUERY value. update
 * swaps the database list between a "DNA" choice and a "Genomic" choice according to the selected
 * genome, and resets the default database to match.
 */
package com.braderen.common.blast.data;

import java.util.Arrays;
import java.util.Observable;

public class EukaryotesBlastParam extends BlastParameter{
    static final long serialVersionUID = -1516528747872506636L;

    /**
     * Single-entry lists that update copies into itsDatabaseArr: the "Genomic" list for genomes at
     * index 2 and 3 of the name array, and this "DNA" list for every other genome.
     */
    private String itsDatabaseArr_1[] ;
    private String itsDatabaseArr_2[];

    public static int DEFAULT_DATABASE_INDEX = 0;
    public static int DEFAULT_GENOME_INDEX = 0;
    
    public static final String[] SUPPORTING_GENOMES_ARR = {
        "Encephalitozoon cuniculi",
        "Giardia lamblia ATCC 50803",
        "Drosophila pseudoobscura",
        "Apis mellifera"
    };

    protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
    /**
     * This is evaluated during field initialisation, before the constructor body runs, using the
     * static index as it stands when the object is created.
     */
    protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];
    /**
     * Taxonomy codes matched by position to the first two genome names; getRIDParam reads this
     * array only for those two genomes.
     */
    protected String[] itsGenomeIdArr = {"6035", "184922"};
    private  int itsGenomeIndex = DEFAULT_GENOME_INDEX;

    public EukaryotesBlastParam() {

        itsDatabaseArr_1 =  new String[1];
        itsDatabaseArr_1[0] =  "DNA";

        itsDatabaseArr_2 =  new String[1];
        itsDatabaseArr_2[0] =  "Genomic";

        itsDatabaseArr = new String[1];
        itsDatabaseArr[0] =  "DNA";
        itsDefaultDatabase =  itsDatabaseArr[DEFAULT_DATABASE_INDEX];


        itsExpectArr = new String[7];
        itsExpectArr[0] =   "0.0001";
        itsExpectArr[1] =   "0.001";
        itsExpectArr[2] =   "0.01";
        itsExpectArr[3] =   "1";
        itsExpectArr[4] =   "10";
        itsExpectArr[5] =   "100";
        itsExpectArr[6] =   "1000";
        // Index 4 makes "10" the default expect value.
        itsDefaultExpect = itsExpectArr[4];

    }

    public String getDefaultGenome(){
        return itsDefaultGenome;
    }

    public String[] getGenomeNameArr(){
        return itsGenomeNameArr;
    }

    public void setGenomeIndex(int aIndex){
        itsGenomeIndex = aIndex;
    }

    public int getGenomeIndex(){
        return itsGenomeIndex;
    }

    public String getRIDParam(){

        String aGenome = getGenome();
        String aParameter = "";

        // The first two genomes use the microbial request form, and the database is the taxid code
        // found at the genome's position. For example, "Giardia lamblia ATCC 50803" sits at index
        // 1 and yields DATABASE=184922. A genome that matches none of the four branches adds no
        // prefix, so the result then starts with "&PROGRAM=".
        if(aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[0]) ||
           aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[1])){

            int taxidIndex = Arrays.asList(itsGenomeNameArr).indexOf(aGenome);
            String taxidCode = itsGenomeIdArr[taxidIndex];
            aParameter += "WWW_BLAST_TYPE=Microbial" +
                    "&DATABASE="+taxidCode +
                    "&typeofquery=DNA"+
                    "&typeofdb=DNA"+
                    "&blastprogram=blastn"+
                    "&CLIENT=web"+
                    "&SERVICE=plain"+
                    "&TAXID_LIST=yes"+
                    "&PAGE=Nucleotides"+
                    "&DB_DIR_PREFIX=Microbial"+
                    "&AUTO_FORMAT=Semiauto";
        }
        else if(aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[2])){
            aParameter += "DATABASE=dpWGS" +
                          "&WWW_BLAST_TYPE=dp_genome" +
                          "&DB_DIR_PREFIX=genomes"+
                          "&AUTO_FORMAT=on";

        }else if(aGenome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[3])){
            aParameter += "DATABASE=hbWGS"+
                    "&WWW_BLAST_TYPE=hbee_genome"+
                    "&DB_DIR_PREFIX=genomes"+
                    "&AUTO_FORMAT=on";

        }


        // Spaces in the advanced command become '+' so the value stays one token in the query
        // string.
        aParameter +=   "&PROGRAM=" + "blastn"+
                "&CMD=PUT"+
                "&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ' , '+')+
                "&EXPECT=" + getExpect()+
                "&DESCRIPTIONS=" + getDescription()+
                "&ALIGNMENTS=" + getAlignment()+
                "&ALIGNMENT_VIEW=" + 0;

        if(getFilter()){
            aParameter +=   "&FILTER=L";
        }

        // The string ends with "&QUERY=" and carries no query value.
        aParameter +=   "&QUERY=";

        return aParameter;
    }

    public void update(Observable o, Object arg) {

        String aGenome = getGenome();

        // This compares against the current itsGenomeNameArr, which setGenomeNameArr may replace,
        // not against the static list that getRIDParam uses.
        if(aGenome.equalsIgnoreCase(itsGenomeNameArr[2]) ||
           aGenome.equalsIgnoreCase(itsGenomeNameArr[3])){
         itsDatabaseArr = arrayCopy(itsDatabaseArr_2, itsDatabaseArr);
        }
        else{
        itsDatabaseArr = arrayCopy(itsDatabaseArr_1, itsDatabaseArr);
        }

        // DEFAULT_DATABASE_INDEX 0 is the only valid index of either single-entry list.
        itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
        
    }

    /**
     * Returns a new array holding the same elements as aSource, so itsDatabaseArr does not share
     * the private lists.
     */
    private String[] arrayCopy(String[] aSource, String[] aDestination){
        int length = aSource.length;
        String[] aCopyArr = new String [length];

        for(int i = 0; i < length; i++){
            aCopyArr[i] = aSource[i];
        }

        return aCopyArr;
    }

    public void setGenomeNameArr(String[] aSetGenomeArr){
        itsGenomeNameArr = aSetGenomeArr;

    }

}
