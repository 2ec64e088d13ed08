package com.braderen.common.general.data;

import com.braderen.common.primer.data.PrimerExpParameters;

import java.io.Serializable;

/**
 * The serialVersionUID must stay fixed so saved export settings keep deserialising.
 */
public class ExportOutputInfo implements Serializable {
    static final long serialVersionUID = 3764805650525726680L;

  //different formats for export
  public static final int SIMPLE_FORMAT = 0;
  public static final int WPLATE96_FORMAT = 1;
  public static final int WPlate384_FORMAT = 2;
  /**
   * Default format for the no-argument constructor is SIMPLE_FORMAT.
   */
  private static final int itsFormatBase = SIMPLE_FORMAT;
  //96 WellPlate Manager defines related data
  public final static int WPlate96_PLATEIDS = 96;
  public final static int WPlate96_COLUMNS = 12;
  public final static int WPlate96_ROWS = 8;

  //384 WellPlate defines related data
  public final static int WPlate384_PLATEIDS = 384;
  public final static int WPlate384_ROWS = 16;
  public final static int WPlate384_COLUMNS = 24;

  //Export plate information
  private WellPlateInfo itsWellPlateInfo;
  public void setWellPlateInfo(WellPlateInfo aWellPlateInfo) {
    itsWellPlateInfo = aWellPlateInfo;
  }

  public WellPlateInfo getWellPlateInfo() {
    return itsWellPlateInfo;
  }

  private boolean isExportBestOligo = true;

  //The oligos to export: 1 - the best primer pair (or set) with its oligo,
  //2 - all primer pairs (or sets), 3 - all oligos
  private int itsExportOligoType = 1;

  //The primer columns chosen for the export (PP/AD export dialogs)
  private PrimerExpParameters itsPrimerExpParameters;

  //The export output format can be
  //0 - Simple Export Output format
  //1 - 96 Well Plate
  //2 - 384 Well Plate
  private int itsExportFormat = itsFormatBase;
  //Output program type
  private String itsExportProgramName;
  //Export file extension
  private String itsExpFileExtension;
  //Export File
  private String itsExportFile;

  
  //Default constructor
  public ExportOutputInfo(){
	//The data's are exported as simple format
	itsExportFile = "";
	itsExpFileExtension = "";
	itsExportProgramName = "";
	isExportBestOligo=true;
	
  }
  
  //Constructor
  public ExportOutputInfo(int aFormat,
  						String aProgramName,						
						String aFileExtension,
						String aExportFile){
	itsExportFormat = aFormat;
	itsExportProgramName = aProgramName;	
	itsExpFileExtension = aFileExtension;
	itsExportFile = aExportFile;
  }
  
  /**
   * Getter and setter methods
   */
  public int getExportFormat(){	
	return itsExportFormat;
  }

  public String getExportProgramName(){  
	return itsExportProgramName;
  }

  public String getExportFileExtension(){
	return itsExpFileExtension;
  }
  
  public String getExportFile(){
  	return itsExportFile;
  }
  
  public void setExportFormat(int aFormat){	
	itsExportFormat = aFormat;
  }

  public void setExportProgramName(String aProgramName){  
	itsExportProgramName = aProgramName;
  }

  public void setExportFileExtension(String aFileExtension){
	itsExpFileExtension = aFileExtension;
  }
  
  public void setExportFile(String aExportFile){
  	itsExportFile = aExportFile;
  }
   
  //Export the sorted oligo data to the file
  public boolean isExportBestOligo() {
 	return isExportBestOligo;
  }

  public void setExportBestOligo(boolean isExportBest) {
	isExportBestOligo = isExportBest;
 }

  public int getExportOligoType() {
	return itsExportOligoType;
  }

  public void setExportOligoType(int aExportOligoType) {
	itsExportOligoType = aExportOligoType;
  }

  public PrimerExpParameters getPrimerExpParameters() {
	return itsPrimerExpParameters;
  }

  public void setPrimerExpParameters(PrimerExpParameters aPrimerExpParameters) {
	itsPrimerExpParameters = aPrimerExpParameters;
  }
  
  
  
}
