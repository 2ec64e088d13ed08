/*
 * Builds BLAST request parameters for the single Fugu rubripes genome, which has one database,
 * "genomic sequence". getRIDParam joins fixed database settings with the shared options from
 * BlastParameter and ends with an empty QUERY value.
 */
package com.braderen.common.blast.data;

public class FuguBlastParam extends BlastParameter{
    static final long serialVersionUID = -5956300972115335197L;


    public FuguBlastParam() {
        itsDatabaseArr = new String[1];
        itsDatabaseArr[0] = "genomic sequence";
        itsDefaultDatabase =  itsDatabaseArr[0];
        itsGenome = "Fugu rubripes";
    }

    @Override
    public String getRIDParam() {

            String aParameter = "";

            // In the DB value, spaces are replaced by '+', so "genomic sequence" is sent as
            // "genomic+sequence".
            aParameter += "WWW_BLAST_TYPE=fugu"+
                         "&DATABASE=fugu"+
                         "&DB_DIR_PREFIX=genomes"+
                         "&CMD=PUT"+
                         "&AUTO_FORMAT=on"+
                         "&PROGRAM=blastn"+
                         "&DB=" + getDataBase().replace(' ', '+')+
                         "&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ' , '+')+
                         "&EXPECT=" + getExpect()+
                         "&DESCRIPTIONS=" + getDescription()+
                         "&ALIGNMENTS=" + getAlignment()+
                         "&ALIGNMENT_VIEW=" + 0;

            if(getFilter()){
               // The literal becomes "&FILTER=m+L;+R" after the replace.
               aParameter += "&FILTER=m L; R".replace(' ' , '+');
            }

            aParameter += "&QUERY=";

            return aParameter;
        }

    @Override
    public String[] getGenomeNameArr() {
        // Returns a new one-element array on each call; its single name matches the genome set in
        // the constructor.
        return new String[]{"Fugu rubripes"};
    }
}
