/*
 * Sets up and maintains a project database. The constructor loads query definitions from a
 * classpath XML file and installs the database object, and createTables runs the table definitions
 * from those queries. getOSName and getVersion read from the project module and fall back to
 * previous-version details held by the database when that read throws. copyOldDB makes a backup
 * copy of a project and points the database path at the updated copy.
 */
package com.braderen.bd.database;

import com.braderen.common.database.a;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.database.QueryManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class BDDatabase extends PAppDataBase{

	
	
	private int itsUpdateCase=0;
	
	public static final int UPDATE_1=1;
	public static final int UPDATE_2=2;
	public static final int UPDATE_3=3;
	public static final int UPDATE_4=4;
	public static final int UPDATE_5=5;
	public static final int UPDATE_6=6;
	public static final int UPDATE_7=7;
	public static final int UPDATE_8=8;
	
	public void copyOldDB(String dataBasePath,String title,float version){
		try{
			
			File oldDataBase = new File(dataBasePath);
			String suffix=MSGBundle.getValue("BKUP_PRJ_SUFFIX");
			String oldDBTitleName =title+suffix+Math.round(version*100);
			// The version is scaled to a whole number for the backup name, so version 1.5 gives
			// title + suffix + "150".
			File oldDBFile = new File(oldDataBase.getParent()+File.separator+oldDBTitleName);
			
			
			oldDBFile.mkdir();
			// The .prp file sits in the same parent directory as the backup folder, and its
			// serialized map records the backup's paths; the .jds file goes inside the folder.
			File oldDBAptFile = new File(oldDBFile.getParent()+File.separator+oldDBTitleName+".prp");
			oldDBAptFile.createNewFile();
			File oldDBJDSFile = new File(oldDBFile+File.separator+oldDBTitleName+".jds");
			oldDBJDSFile.createNewFile();
			HashMap map = new HashMap();
			map.put("dbpath", oldDBAptFile.getParent());
			map.put("Title", oldDBTitleName);
			map.put("AdpPath", oldDBAptFile.getPath());
			map.put("DatabasePath", oldDBJDSFile.getPath());
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(oldDBAptFile));
			out.writeObject(map);
			out.close();
			// The source .jds is looked up inside dataBasePath under the project title, so
			// dataBasePath names the project folder.
			String oldDBJDSPath = dataBasePath+System.getProperty("file.separator")+title+".jds";
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(oldDBJDSPath ));
      		BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(oldDBJDSFile));
      		int b=-1;
      		while((b=in.read())!=-1)
      			bout.write(b);
      		in.close();
      		bout.close();
			Update dbUpdate=new Update();
			String oldDBPath=oldDBAptFile.getParent()+File.separator+oldDBTitleName;
			String oldDBAppName=dbUpdate.updatePrj(oldDBPath,oldDBTitleName);
			setDBPath(oldDBAppName);
					
				
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	

	public BDDatabase() {
		try{
			ClassLoader cl = this.getClass().getClassLoader();
			setQuerymanager(new QueryManager(cl.getResourceAsStream("XMLFiles/ppremierQueries.xml")));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		setDatabase(new a());

	}
	public int getOSName() throws SQLException{
		int osName=-1;
		try{
			osName = DBModuleFactory.getProjectModule().getOSName();
		}catch(Exception e){
			String prevVer = getDatabase().getPrevVer();
			if(prevVer==null)
				osName=PApplication.itsOS; 
			else{
				String prevOS=getDatabase().getPrevOS();
				if(prevOS==null){
					if(Float.parseFloat(prevVer)== 2.01F)
					{
						osName =2;
					}
					else
					{
						osName =1;
					}			
				}
				else if(prevOS.equals("MAC"))
 				{
					osName = 2;
				}
				else
 				{
					osName = 1;
				}
			}
			
		}
		
		return osName;
		
	}
	public float getVersion() throws SQLException{
		
		float version=0;
		try{
			 version = DBModuleFactory.getProjectModule().getVersion();
		}catch(Exception e){
			
			String prevVer = getDatabase().getPrevVer();
			if(prevVer==null)
				version=1.0F; 
			else{
				version =Float.parseFloat(prevVer);
			}
			
		}
		return version;
		
	}	
	public boolean updateDatabase(){
		boolean updated=true;
		
		
		
		return updated;	
	}
	
	public void createTables() {

		String query = "";
		try {
			List tabledefns = getQueryManager().getTableDefinitions("TABLE_DEFINITIONS");

			// Definitions run in list order, and the first failing query stops the rest; its
			// exception is printed, not rethrown.
			for(int i=0;i<tabledefns.size();i++)
			{
				query = (String)tabledefns.get(i);

				getDatabase().executeUpdate(query);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	

}
