package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;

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

/**
 * This class contains the code for extracting the given jarFile to a
 * given location when its version has changed.
 */
public class FileExtractor
{
	/**Instance variable to get the jar path  */
	private String itsJarPath = "";
	private String MANIFEST_VER = "Manifest-Version";
	/**
	 * Constructor. This  </br>
	 * calJarPath() method contrusting the   </br>
	 * itsJarPath varibale.
	 */
	public FileExtractor()
	{
		calJarPath();
	}

	/**
	 * Extracts all the entries of the jar file, except the ones
	 * in META-INF, to the given path.
	 * @return true when the extraction is done
	 */
	private boolean extract(String theJarFile, String theExtractionPath) throws IOException
	{
		String aFileSep = System.getProperty("file.separator");

		byte[] bf = new byte[4096];
		JarFile aJarFilePath = new JarFile(theJarFile) ;
		File aBaseDir = new File(new StringBuffer().append(theExtractionPath).append(aFileSep).toString());
		
		Enumeration aEnum = aJarFilePath.entries() ;
		
		InputStream aInputStream =null;
		
		while (aEnum.hasMoreElements())
		{
			JarEntry aJarEntry = (JarEntry)aEnum.nextElement();	
			aInputStream = aJarFilePath.getInputStream(aJarEntry);
			File aFilePath = new File(new StringBuffer().append(theExtractionPath).append(aFileSep).
										append(aJarEntry.getName()).toString());
			
			// Entry names containing ".." or absolute paths that resolve outside the target folder
			// are skipped, not written.
			if(!isInside(aBaseDir, aFilePath))
			{
				aInputStream.close();
				continue;
			}
			
			// Only entries whose direct parent is META-INF are left out; deeper paths under it are
			// still written.
			if(aFilePath.getParentFile().getName().equals("META-INF"))
				continue;
			
			if(!aFilePath.getParentFile().exists())
				aFilePath.getParentFile().mkdirs();
			if(!aJarEntry.isDirectory())
			{
				FileOutputStream aOutputStream = new FileOutputStream(aFilePath);
				int	aByte = -1;
			
				// Copies in 4096-byte chunks, writing only the count read on each pass.
				while ((aByte = aInputStream.read(bf))!=-1)
					aOutputStream.write(bf, 0, aByte);
				aOutputStream.close();
			}
			aInputStream.close();
		}

		return true;
	}

	private static boolean isInside(File theBase, File theFile) throws IOException
	{
		String aBase = theBase.getCanonicalPath();
		if(!aBase.endsWith(File.separator))
			aBase = aBase + File.separator;
		return theFile.getCanonicalPath().startsWith(aBase);
	}

	/**
	 * Builds the itsJarPath value from the location of the toolkit resource.
	 */
	private void calJarPath()
	{
		ClassLoader aClassLoader = this.getClass().getClassLoader();
		String aFileSep = System.getProperty("file.separator");
		String  aLocation = aClassLoader.getResource(IApplication.RES_FILES.getString("TK_RESOURCE")).getPath();
		// started from a local folder (no Web Start "http" cache path): the jars are in the working folder
		if(aLocation.indexOf("http") == -1)
		{
			itsJarPath = System.getProperty("user.dir") + aFileSep;
			return;
		}
		String aCachePath = "";
		// on Mac the jars are in the Java Web Start cache of the user
		if(Application.OS_NAME == 1)
		{
			aCachePath = new StringBuffer().append(System.getProperty("user.home")).
					append(aFileSep).append("Library").append(aFileSep).append("Caches").
					append(aFileSep).append("Java Web Start").append(aFileSep).
					append("Cache").append(aFileSep).toString();
		}
		aLocation = new StringBuffer().append(aCachePath).append(aLocation.substring(aLocation.indexOf("http"))).toString();				
		// Two trailing path segments are dropped, taking the folder two levels above the resource
		// as the jar directory.
		aLocation = aLocation.substring(0,aLocation.lastIndexOf("/"));
		itsJarPath = aLocation.substring(0,aLocation.lastIndexOf("/"));
		itsJarPath = new StringBuffer().append(itsJarPath).append(aFileSep).toString();

	}
	
	/**
	 * This method will extract the files of the jar if its version
	 * differs from the one stored under the given key
	 *
	 * @param theJarName Name of the jar file to be extracted
	 * @param theLocation Where to extract?
	 * @param theKey Key under which the version is stored
	 */
	public void extractFile(String theJarName, String theLocation,String theKey)
	{
		// Jar names are always given the "RM" prefix before being looked up in the jar directory.
		if(!theJarName.startsWith("RM"))	
			theJarName = new StringBuffer().append("RM").append(theJarName).toString();				
		theJarName = new StringBuffer().append(itsJarPath).append(theJarName).toString();				
		float aCurrentVer = 0.0f;
		float aPrvVer = 0.0f;
		if(new File(theJarName).exists())
		{
			aCurrentVer = getJarVer(theJarName);
			HashMap aHashMap = readPrvVer();
			if(aHashMap.containsKey(theKey))
				aPrvVer = ((Float)aHashMap.get(theKey)).floatValue();
			// Exact float equality against the stored version decides whether to skip; any
			// difference, up or down, re-extracts.
			if(aPrvVer==aCurrentVer)
			{
				return;
			}
			// The new version is saved before extraction, so a failed extraction is not retried on
			// the next run.
			aHashMap.put(theKey,new Float (aCurrentVer));
			saveCurrentVer(aHashMap);	
			try
			{
				extract(theJarName,theLocation);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
			System.out.println(new StringBuffer().append(theJarName).append("  does not exists").toString());
	}
	
	private float getJarVer(String theJar)
	{
		// A jar with no version entry reports 1.0, which still differs from the 0.0 default stored
		// for a new key.
		float aJarVer = 1.0f;
		try
		{
			String aVersionFile="manifest.mf";
			String aDelimiter = " \t";
			JarFile aJarFilePath = new JarFile(theJar);
			if(aJarFilePath.getName().indexOf("Versionfiles")!=-1)
			{
				aVersionFile="version.dat";
				// This overwrites the field, so later calls on the same instance look for the
				// APP_VER key even in manifest jars.
				MANIFEST_VER = IApplication.RES_MSG.getString("APP_VER");
				aDelimiter = "=";
			}
			Enumeration aEnum = aJarFilePath.entries() ;
			
			InputStream aInputStream =null;
			
			while (aEnum.hasMoreElements())
			{
				JarEntry aJarEntry = (JarEntry)aEnum.nextElement();
				int aIndex = aJarEntry.getName().toLowerCase(Locale.ENGLISH).indexOf(aVersionFile);
				if(aIndex>-1)
				{
					aInputStream = aJarFilePath.getInputStream(aJarEntry);
					break;
				}
			}
			if(aInputStream==null){
			return aJarVer;
			}
			DataInputStream aDataStream	=	new	DataInputStream(aInputStream);
			String	aLine = null;
			// Only the first line of the version file is read; the token after the key is parsed
			// as the version, "Manifest-Version: 1.0" giving 1.0.
			if((aLine = aDataStream.readLine())!=null)
			{
				//the first line holds the version, so parse it and find the Version No.
				if(aLine.indexOf(MANIFEST_VER)!=-1)
				{
				}
				StringTokenizer aTokenizer = new StringTokenizer(aLine,aDelimiter);
				
				while(aTokenizer.hasMoreTokens())
				{
					String aToken = aTokenizer.nextToken();
					if(aToken.indexOf(MANIFEST_VER)>-1)
					{
						//sample manifest string.
						//Manifest-Version: 1.0
						aJarVer = Float.parseFloat(aTokenizer.nextToken());
						break;
					}
									
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return aJarVer;
		
	}
	
	private HashMap readPrvVer()
	{
		String aFileSep = System.getProperty("file.separator");
		String aPath = new StringBuffer().append(System.getProperty("user.dir")).append(aFileSep).
					append(IApplication.RES_FILES.getString("DATA_FOLDER")).append(aFileSep).append(IApplication.RES_FILES.getString("EXTRACT_TIMEFILE")).
					toString();
		File aFile = new File(aPath);
		
		//Read the previously extracted versions
		
		HashMap aHashMap = null;
		try
		{
			ObjectInputStream aStream = new ObjectInputStream(new FileInputStream(aPath));
			aHashMap = (HashMap)aStream.readObject();
			aStream.close();
		}
		catch(Exception e)
		{
			// Any read failure, including a missing file, falls back to these four keys at 0.0 so
			// the first run extracts everything.
			aHashMap = new HashMap();
			aHashMap.put("dataFiles",new Float(0.0f));
			aHashMap.put("dllFiles",new Float(0.0f));
			aHashMap.put("version",new Float(0.0f));
			aHashMap.put("DemoProject",new Float(0.0f));
		}
		return aHashMap;
	}
	
	private void saveCurrentVer(HashMap theHashMap)
	{
		//Save the extracted versions in the file
		String aFileSep = System.getProperty("file.separator");
		String aPath = new StringBuffer().append(System.getProperty("user.dir")).append(aFileSep).
					append(IApplication.RES_FILES.getString("DATA_FOLDER")).append(aFileSep).
					append(IApplication.RES_FILES.getString("EXTRACT_TIMEFILE")).
					toString();
		try
		{
			File aFile = new File(aPath);
			if(!aFile.getParentFile().exists())
				aFile.getParentFile().mkdirs();
			
			ObjectOutputStream aOStream = new ObjectOutputStream(new FileOutputStream(aPath));
			aOStream.writeObject(theHashMap);
			aOStream.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
	}
	
		
	public static void main(String args[])
	{
	}
	
}
