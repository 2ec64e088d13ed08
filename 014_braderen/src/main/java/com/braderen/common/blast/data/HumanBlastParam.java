/*
 * Builds BLAST request parameters for the human genome, where the genome is fixed and the user
 * chooses one of four databases. The constructor selects "Ref RNA" through DEFAULT_DATABASE_INDEX
 * 1. getRIDParam maps the selected database name to DATABASE and WWW_BLAST_TYPE values, then adds
 * the shared search options and an empty QUERY value.
 */
package com.braderen.common.blast.data;

public class HumanBlastParam extends BlastParameter {
    static final long serialVersionUID = 8398217496989926233L;

    public static int DEFAULT_DATABASE_INDEX = 1;
    public static final String[] SUPPORTING_DATABASES_ARR= {
        "genome",
        "Ref RNA",
        "Build RNA",
        "Ab initio RNA"
    };


    public HumanBlastParam() {
        // This assigns the static array itself, so the instance's list and
        // SUPPORTING_DATABASES_ARR are one object.
        itsDatabaseArr = SUPPORTING_DATABASES_ARR;
        itsDefaultDatabase =  itsDatabaseArr[DEFAULT_DATABASE_INDEX];
        setDataBase(itsDefaultDatabase);
        itsGenome = "Human";
    }

    public String getRIDParam() {

        String aParameter = "";

        // The match is exact and case-sensitive. A database name outside the four adds no prefix,
        // so the result then starts with "&DB_DIR_PREFIX=".
        if(getDataBase().equals(SUPPORTING_DATABASES_ARR[0])){
            aParameter +=   "DATABASE=contig"+
                            "&WWW_BLAST_TYPE=hs_genome";
        }
        else if(getDataBase().equals(SUPPORTING_DATABASES_ARR[1])){
            aParameter +=   "DATABASE=hs_refm"+
                            "&WWW_BLAST_TYPE=hs_genes";
        }
        else if(getDataBase().equals(SUPPORTING_DATABASES_ARR[2])){
            aParameter +=   "DATABASE=rna"+
                            "&WWW_BLAST_TYPE=hs_genes";
        }
        else if(getDataBase().equals(SUPPORTING_DATABASES_ARR[3])){
            aParameter +=   "DATABASE=gnomon_rna"+
                            "&WWW_BLAST_TYPE=hs_gscan";
        }

        // Unlike the other parameter classes here, the advanced command is only trimmed, so any
        // inner spaces are sent as they are; the DB value does get '+' for spaces, turning "Ref
        // RNA" into "Ref+RNA".
        aParameter +=   "&DB_DIR_PREFIX=hs_genome"+
                        "&CMD=PUT"+
                        "&AUTO_FORMAT=on"+
                        "&PROGRAM=" + "blastn"+
                        "&SHOW_OVERVIEW=yes"+
                        "&DB=" + getDataBase().replace(' ', '+')+
                        "&OTHER_ADVANCED=" + getAdvCmd().trim()+
                        "&EXPECT=" + getExpect()+
                        "&DESCRIPTIONS=" + getDescription()+
                        "&ALIGNMENTS=" + getAlignment()+
                        "&ALIGNMENT_VIEW=" + 0;
        

        if(getFilter()){
            // The literal becomes "&FILTER=m+L;+R" after the replace.
            aParameter +=   "&FILTER=m L; R".replace(' ' , '+');
        }

        aParameter +=   "&QUERY=";

        return aParameter;
    }
}
