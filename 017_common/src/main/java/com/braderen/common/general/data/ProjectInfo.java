package com.braderen.common.general.data;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * A ProjectInfo instance
 * which holds different parameter values for the project file
 */
public class ProjectInfo implements Serializable{
	//app mode
	private int itsApp_Mode;
  
	//project name
	private String itsProjName = "";
  
	//selected project extension type
	private String itsProjExtension = "";
  
	//project path
	private transient String itsProjectPath = ""; 

	//project details text, shown in the project file chooser
	private String itsPrjDetail = "";

	//the project sequences (rows shown in the project file chooser)
	private Vector itsSeqDetails = new Vector();
	  
	//Constructor - takes selected project as a parameter
	public  ProjectInfo(File selectedFile, String ext){	
		itsProjExtension = ext;
		itsProjName = selectedFile.getName();	  
		// getParent returns null for a bare file name, and that null then appears as text in
		// getProjectFile and getDatabasePath.
		itsProjectPath = selectedFile.getParent();
		
		// Strips the extension only when it ends the name and a base name precedes it; e.g.
		// "tt.adp" gives "tt", while ".adp" is kept whole because index is 0.
		int index = itsProjName.lastIndexOf("." + itsProjExtension);
    
		if (index > 0){
			String endStr = itsProjName.substring(index);
			if (endStr.equals("." + itsProjExtension)){
				itsProjName = itsProjName.substring(0, index);
			}
		}
	}
  
	/**
	 * setSelectedProject
	 * @param selectedFile selected project file
	 */
	public void setSelectedProject(File selectedFile){
		itsProjName = selectedFile.getName();
		itsProjectPath = selectedFile.getParent();
		int index = itsProjName.lastIndexOf("." + itsProjExtension);		
		if (index > 0){
			String endStr = itsProjName.substring(index);
			if (endStr.equals("." + itsProjExtension)){
				itsProjName = itsProjName.substring(0, index);
			}
		}
	}
  
	/**
	 * setApp mode
	 * @param aPMode app mode
	 */
	public void setMode(int aPMode){
		itsApp_Mode = aPMode;
	}

	/**
	 * getMode
	 * @return app mode
	 */
	public int getMode() {
		return itsApp_Mode;
	}
  
	/**
	 * getProjectname
	 * @return project name
	 */
	public String getProjectName() {	
		return this.itsProjName;
	  }

	/**
	 *	getProjectPath
	 * @return project path
	 */
	public String getProjectPath() {
		return this.itsProjectPath;
	}
	
	/**
	 * setProjectName
	 * @param aProjName project name without extension
	 */
	public void setProjectName(String aProjName) {
		this.itsProjName = aProjName;
	}

	/**
	 * setProjectPath
	 * @param aProjectPath folder of the project file
	 */
	public void setProjectPath(String aProjectPath) {
		this.itsProjectPath = aProjectPath;
	}

	public String getPrjDetails() {
		return itsPrjDetail;
	}

	public void setPrjDetail(String aPrjDetail) {
		this.itsPrjDetail = aPrjDetail;
	}

	public Vector getSeqDetails() {
		return itsSeqDetails;
	}

	public void setSeqDetails(Vector aSeqDetails) {
		this.itsSeqDetails = aSeqDetails;
	}

	/**
	 * getDatabaseName
	 * @return dbName 
	 */
	public String getDatabaseName() {
		return this.itsProjName;
	}
	
	
	/**
	 * Returns project file
	 * @return project file path
	 */
	public String getProjectFile() {
		// E.g. path c:/temp/test and name tt with extension adp give c:/temp/test/tt.adp with the
		// platform separator.
		return itsProjectPath + System.getProperty("file.separator") +
							      itsProjName + "." + itsProjExtension;
	}
	
	/**
	 *  Returns Database path 
	 * @return database path
	 */
	public String getDatabasePath() {
		// The database path is the project path plus the bare project name, with no extension.
		return itsProjectPath + System.getProperty("file.separator") + itsProjName;
	}
  
	/**
	 * toString
	 */
	public String toString() {
		StringBuffer sbInfo = new StringBuffer();
			
		sbInfo.append(" ProjectName: ");
		sbInfo.append(itsProjName);
		sbInfo.append(", PrjPath: ");
		sbInfo.append(itsProjectPath);
		sbInfo.append(", Mode:");
		sbInfo.append(itsApp_Mode);
		
		return sbInfo.toString();
	}
  
  
	//for debugging purpose only
	public static void main(String[] args){
		ProjectInfo pInfo = new ProjectInfo(new File("c:/temp/test/tt.adp"), "adp");
		pInfo.setSelectedProject(new File("c:/temp/test1/tt1.adp"));
	}
}
