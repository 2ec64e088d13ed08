/*
 * Adapts a search config and a selection model to the BlastParameter interface. Almost every
 * getter reads one of the two models, so only the two-argument constructor gives a usable object;
 * the no-arg constructor leaves both null. getResultParam and getResultParam_XML build the same
 * query string except for FORMAT_TYPE, and both end with the RID key. getSearchType and
 * getGenomeType turn the config's program name into numeric codes, and getURLString branches on
 * the search code.
 */
package com.braderen.oligoproject.blast.data;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;

import java.util.Locale;

public class XMLBlastParameter extends BlastParameter {

	BlastSearchConfig itsBlastDataModel;
	BlastSelectionModel itsBlastSelectionModel;
	String  itsRidQuery;
	/**
	 * getMaxTargetSeq overwrites this from the config on every call, so the value returned is
	 * always the config's.
	 */
	private String itsMaxTargetSeq = "100";

	public XMLBlastParameter(BlastSearchConfig blastDataModel, BlastSelectionModel blastSelectionModel) {
		super();

		itsBlastDataModel = blastDataModel;
		itsBlastSelectionModel = blastSelectionModel;
		// only Desktop BLAST takes the advanced options
		if(itsBlastDataModel.getProgram().equals("Desktop BLAST")) {
			this.itsAdvCmd = itsBlastSelectionModel.getAdvParam().getAdv_AdvOptions();
		}

	}
	public XMLBlastParameter() {
		super();
	}
	/**
	 * Writes through to the selection model, so a later getDbRootLoc reads this value back.
	 */
	public void setDbRootLoc(String dbLoc) {
		itsBlastSelectionModel.setDesktopBlastDbLoc(dbLoc);
	}
	@Override
	public String getDbRootLoc() {
		return itsBlastSelectionModel.getDesktopBlastDbLoc();
	}
	public void setRIDParam(String RID) {
		this.itsRidQuery = RID;
	}
	@Override
	public String getRIDParam() {
		return this.itsRidQuery;

	}
	@Override
	public String getExpect() {
		return itsBlastSelectionModel.getAdvParam().getExpect();
	}

	@Override
	public String getAlignment() {
		return itsBlastDataModel.getAlignments();
	}

	@Override
	public String getDescription() {
		return itsBlastDataModel.getDescriptions();
	}


	@Override
	public boolean getNcbiGi() {
		return itsBlastSelectionModel.getAdvParam().getAdv_NcbiGi();
	}

	@Override
	public boolean getFilter() {
		return itsBlastSelectionModel.getAdvParam().getAdv_Filter();
	}

	@Override
	public String getResultParam() {
		String resultParam = new String(
				"FORMAT_OBJECT=Alignment&"+
				"FORMAT_TYPE=HTML&"+
				"CLIENT=web&"+
				"CMD=Get&"+
				"PAGE=Nucleotides&"+
				"RTOE=11&"+
				"STEP_NUMBER=1&"+
				"HITLIST_SIZE=500");

		// DESCRIPTIONS and ALIGNMENTS come from the config, but the NCBI_GI switch comes from the
		// selection model's advanced params while its value comes from the config.
		resultParam += "&DESCRIPTIONS=" +getDescription() + "&ALIGNMENTS=" + getAlignment();

		if (getNcbiGi()) {
			resultParam += "&NCBI_GI="+itsBlastDataModel.getNcbiGi();
		}

		resultParam += "&OLD_BLAST=false&" +
		"SHOW_OVERVIEW=false&" +
		"SHOW_LINKOUT=false";

		// The RID key is appended last.
		resultParam += "&RID="  ;
		return resultParam;
	}

	@Override
	public String getResultParam_XML() {
		String resultParam = new String(
				"FORMAT_OBJECT=Alignment&"+
				"FORMAT_TYPE=XML&"+
				"CLIENT=web&"+
				"CMD=Get&"+
				"PAGE=Nucleotides&"+
				"RTOE=11&"+
				"STEP_NUMBER=1&"+
				"HITLIST_SIZE=500");

		resultParam += "&DESCRIPTIONS=" +getDescription() + "&ALIGNMENTS=" + getAlignment();

		if (getNcbiGi()) {
			resultParam += "&NCBI_GI="+itsBlastDataModel.getNcbiGi();
		}

		resultParam += "&OLD_BLAST=false&" +
		"SHOW_OVERVIEW=false&" +
		"SHOW_LINKOUT=false";

		resultParam += "&RID="  ;
		return resultParam;
	}

	@Override
	public String getMaxTargetSeq() {
		itsMaxTargetSeq = itsBlastDataModel.getMaxSeq();
		return itsMaxTargetSeq;
	}

	@Override
	public String getGenome() {
		return itsBlastSelectionModel.getGenomeName();
	}



	public String getServerName() {
		return itsBlastSelectionModel.getServerTxt();
	}
	@Override
	public String getDataBase() {
		return itsBlastDataModel.getDbName(itsBlastSelectionModel.getDatabaseIndex());
	}

	/**
	 * Microbial gives 2, Human gives 1, and any other program, Desktop BLAST included, gives 3.
	 */
	@Override
	public int getGenomeType() {
		String program = itsBlastDataModel.getProgram();
		if (program.equals("Microbial Genome BLAST")) {
			return 2;

		}
		if (program.equals("Human Genome BLAST")) { return 1; }
		else { return 3; }

	}
	@Override
	public int getSearchType() {
		// An unknown program name falls through to 0, the same code as Human Genome BLAST.
		String program = itsBlastDataModel.getProgram();
		if (program.equals("Microbial Genome BLAST")) { return 1; }
		if (program.equals("Human Genome BLAST")) { return 0; }
		if (program.equals("Eukaryotic Genome BLAST")) { return 3; }
		if (program.equals("Local Database BLAST")) { return 2; }
		if (program.equals("nr BLAST")) { return 4; }
		if (program.equals("Desktop BLAST")) { return 6; }
		return 0;
	}
	@Override
	public String getURLString() {
		// Search type 2 is "Local Database BLAST"; every other type returns the config's database
		// label unchanged.
		if (getSearchType() != 2) {
			return itsBlastDataModel.getDbLabel();
		}
		else {
			String serverName = getServerName();
			System.out.println("Server ANme +++++++++++++================+++++++++============" + serverName);
			String URLString = "";
			if (!serverName.toUpperCase(Locale.ENGLISH).startsWith("HTTP://") ) {
				URLString = "http://" + serverName + itsBlastDataModel.getDbTitle();
			}
			else {
				URLString = serverName + itsBlastDataModel.getDbTitle();
			}
			System.out.println("URL STRING +++++++=============++++++++++++++++============" +URLString);
			return URLString;
		}
	}
}
