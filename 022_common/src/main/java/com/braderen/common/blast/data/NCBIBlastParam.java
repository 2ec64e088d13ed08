/*
 * Sets up BlastParameter with the default database list and seven expect choices, and keeps an
 * Entrez organism name. getRIDParam builds the URL query string for a blastn request from those
 * values and the inherited settings.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * BLAST Search Parameters
 *
 * The class<CODE>NCBIBlastParam</CODE> is a subclass of <CODE>BlastParameter</CODE>.
 */
public class NCBIBlastParam extends BlastParameter implements Serializable {

	static final long serialVersionUID = 7398217496989926303L;

	/**
	 * Defaults to the first organism entry.
	 */
	private String itsOrganismName = BlastDefaults.ORGANISM_NAMES[0];

	public String getOrganismName() {
		return itsOrganismName;
	}

	public void setOrganismName(String organismName) {
		this.itsOrganismName = organismName;
	}

	public NCBIBlastParam() {
		// The default list array itself is assigned, not a copy, so changing this array changes
		// the shared default.
		itsDatabaseArr = BlastDefaults.DATABASE_NAMES;
		itsDefaultDatabase = itsDatabaseArr[0];

		// Index 4 is "10", which becomes the default expect.
		itsExpectArr = new String[7];
		itsExpectArr[0] = "0.0001";
		itsExpectArr[1] = "0.001";
		itsExpectArr[2] = "0.01";
		itsExpectArr[3] = "1";
		itsExpectArr[4] = "10";
		itsExpectArr[5] = "100";
		itsExpectArr[6] = "1000";
		itsDefaultExpect = itsExpectArr[4];
		
	}

	/**
	 * Spaces in the organism name become '+', so "Homo sapiens [ORGN]" is sent as
	 * "Homo+sapiens+[ORGN]".
	 */
	public String getRIDParam() {
		  String seqReference = "WORD_SIZE=11&CLIENT=web&SERVICE=plain&PAGE=Nucleotides&CMD=Put&AUTO_FORMAT=yes&PROGRAM=blastn&DATABASE=" +
		   											getDataBase()+
		               								"&ENTREZ_QUERY=" +
		               								itsOrganismName.replace(' ','+') +
		               								"&OTHER_ADVANCED=" +
		               								getAdvCmd() +
		               								"&EXPECT=" +
		               								getExpect() +
		               								"&DESCRIPTIONS=" +
		               								getDescription() +
		               								"&ALIGNMENTS=" +
		               								getAlignment() +
		               								"&ALIGNMENT_VIEW="+
		               								BlastDefaults.DEFAULT_OPTION_INDEX;
		  if(getNcbiGi()){
		    seqReference += "&NCBI_GI=yes";
		  }
		  if(getFilter()){
		    seqReference += "&FILTER=L";
		  }
		  // When both filters are on, FILTER appears twice, first L and then R.
		  if(isHumanRepeat){
		    seqReference += "&FILTER=R";
		  }
		  // A query range is added only when both bounds differ from -1.
		  if((itsSeqLengthFrom != -1) && (itsSeqLengthTo !=-1)){
		    seqReference += "&QUERY_FROM="+itsSeqLengthFrom+"&QUERY_TO="+itsSeqLengthTo;
		  }
		  // Ends with an empty QUERY parameter, leaving the sequence to be appended after it.
		  seqReference += "&QUERY=";
		  return seqReference;
		}

		
}
