/*
 * Unpacks a jar, whose name gets an "RM" prefix, from a base folder into a target folder. Before
 * unpacking, it records the jar's manifest version under a caller-chosen key. extractFile drives
 * the steps in order: getJarVer reads the version, readPrvVer loads the saved key-to-version map,
 * saveCurrentVer writes the updated map to Data/TmExtract.dat under PostInstallSettings.USER_DIR,
 * and extract then copies the entries. Because the map is saved first, the new version stays
 * recorded even when extraction fails.
 */
package com.braderen.settings;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class FileExtractor {

	/**
	 * Joined to the jar name with no separator added, so it must end with one to name a file
	 * inside a folder.
	 */
	private String itsJarPath = "";
	private String DATA_FOLDER = "Data";
	private String EXTRACT_TIMEFILE = "TmExtract.dat";
	private String MANIFEST_VER = "Manifest-Version";
	public FileExtractor(String theJarPath){
		itsJarPath = theJarPath;
	}

	/**
	 * Copies the entries to theExtractionPath, creating missing parent folders, and returns true.
	 * Any I/O error propagates to the caller instead. An entry for an empty directory only creates
	 * its parent, so the empty folder itself does not appear.
	 */
	private boolean extract(String theJarFile,String theExtractionPath) throws IOException
	{
		String aFileSep = System.getProperty("file.separator");
		// One 4 KB buffer is reused for every entry's copy loop.
		byte[] bf=new byte[4096];
		JarFile aJarFilePath=new JarFile(theJarFile);
		Enumeration aEnum=aJarFilePath.entries();
		InputStream aInputStream = null;
		while (aEnum.hasMoreElements())
		{
			JarEntry aJarEntry=(JarEntry)aEnum.nextElement();
			aInputStream=aJarFilePath.getInputStream(aJarEntry);
			File aFilePath=new File(theExtractionPath+aFileSep+aJarEntry.getName());
			// Skips only entries whose immediate parent folder is named META-INF, such as the
			// manifest; deeper files under META-INF are still copied.
			if(aFilePath.getParentFile().getName().equals("META-INF"))
				continue;
			if(!aFilePath.getParentFile().exists())
			    aFilePath.getParentFile().mkdirs();
			if (!aJarEntry.isDirectory())
			{
				FileOutputStream aOutputStream=new FileOutputStream(aFilePath);
				int aByte=-1;
				while((aByte=aInputStream.read(bf))!=-1)
					aOutputStream.write(bf,0,aByte);
				aOutputStream.close();
			}
			aInputStream.close();
		}
		return true;
	}
	 
	/**
	 * For example, with itsJarPath "/opt/app/", a call with "Data.jar" reads
	 * "/opt/app/RMData.jar". If that file is missing, only a message is printed and no version is
	 * saved.
	 */
	public void extractFile(String theJarName, String theLocation,String theKey)
	{
		try
		{
			//build the RM##### name to check its version
			if(!theJarName.startsWith("RM"))
				theJarName = "RM"+theJarName;
			theJarName = itsJarPath+theJarName;
			float aCurrentVer = 0.0f;
			if(new File(theJarName).exists())
			{
				aCurrentVer = getJarVer(theJarName);
				//Read the previous version number if any
				HashMap aHashMap = readPrvVer();
				// Replaces any earlier version stored under the same key; all other keys in the
				// loaded map are written back unchanged.
				aHashMap.put(theKey,new Float(aCurrentVer));
				//save the current version number
				saveCurrentVer(aHashMap);
				// Extraction errors are caught here, separately, so the version already saved is
				// not rolled back.
				try {
					extract(theJarName,theLocation);
				}
				catch (Exception e){e.printStackTrace();}
			}
			else
				System.out.println(theJarName+"  does not exists");
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	//reads the previously saved version numbers; if the file can't be read,
	//default version numbers are returned instead
	private HashMap readPrvVer()
	{
		String aFileSep = System.getProperty("file.separator");
		String aPath = PostInstallSettings.USER_DIR+aFileSep+DATA_FOLDER+aFileSep+EXTRACT_TIMEFILE;
		new File(aPath);
		HashMap aHashMap = null;
		try
		{
			// A missing, unreadable or non-HashMap file makes this throw, and the catch supplies
			// the four zeroed defaults instead. A file that loads is returned as is, without those
			// defaults added.
			ObjectInputStream aStream = new ObjectInputStream(new FileInputStream(aPath));
			aHashMap = (HashMap)aStream.readObject();
			aStream.close();
		}
		catch(Exception e)
		{
			aHashMap = new HashMap();
			aHashMap.put("dataFiles", new Float(0.0f));
			aHashMap.put("dllFiles", new Float(0.0f));
			aHashMap.put("version", new Float(0.0f));
			aHashMap.put("DemoProject", new Float(0.0f));
		}
		return aHashMap;
	}
	
	//this method should read the jar being exported and release the manifest 
	//version number from the Manifest.mf file
	private float getJarVer(String theJar)
	{
		// Returned when the jar has no manifest entry, when the version is not on the manifest's
		// first line, or when parsing fails.
		float aJarVer = 1.0f;
		try
		{
			JarFile aJarFilePath=new JarFile(theJar);
			Enumeration aEnum=aJarFilePath.entries();
			InputStream aInputStream = null;
			while(aEnum.hasMoreElements())
			{
				JarEntry aJarEntry=(JarEntry)aEnum.nextElement();
				// Takes the first entry whose lowercased name contains "manifest.mf".
				// Locale.ENGLISH keeps the lowercasing independent of the default locale.
				int aIndex = aJarEntry.getName().toLowerCase(Locale.ENGLISH).indexOf("manifest.mf");
				if(aIndex > -1)
				{
					aInputStream =  aJarFilePath.getInputStream(aJarEntry);
					break;
				}
			}
			if(aInputStream ==  null)
				return aJarVer;
			DataInputStream aDataStream = new DataInputStream(aInputStream);
			String aLine = null;
			// Only the first manifest line is examined.
			if((aLine = aDataStream.readLine())!=null)
			{
				if(aLine.indexOf(MANIFEST_VER)!=-1);
				// "Manifest-Version: 1.2" splits on whitespace into "Manifest-Version:" and "1.2".
				// The token after the key then parses to 1.2f.
				StringTokenizer aTokenizer = new StringTokenizer(aLine);
				while(aTokenizer.hasMoreTokens())
				{
					String aToken = aTokenizer.nextToken();
					if(aToken.indexOf(MANIFEST_VER)>-1)
					{
						aJarVer = Float.parseFloat(aTokenizer.nextToken());
						break;
					}
				}
			}
		}
		catch(Exception e){e.printStackTrace();}
		return aJarVer;
	}
	
	private void saveCurrentVer(HashMap theHashMap)
	{
		String aFileSep = System.getProperty("file.separator");
		String aPath = PostInstallSettings.USER_DIR+aFileSep+DATA_FOLDER+aFileSep+EXTRACT_TIMEFILE;
		
		try
		{
			File aFile = new File(aPath);
			// Creates the Data folder on first use; the whole map then overwrites the file.
			if(!aFile.getParentFile().exists())
				aFile.getParentFile().mkdirs();
			
			ObjectOutputStream aOStream = new ObjectOutputStream(
					new FileOutputStream(aPath));
			aOStream.writeObject(theHashMap);
			aOStream.close();
		}
		catch(Exception e){e.printStackTrace();}
	}
	public static void main(String[] args){
	}
}
