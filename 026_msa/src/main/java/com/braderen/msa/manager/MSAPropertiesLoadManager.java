/*
 * Reads and writes properties files that hold three serialized objects in a fixed order: a primer
 * list, a probe list and a map. The load method and both save methods open a PFileChooser built by
 * createFileChooser, starting at OligoProperties.alpp in the OUT_FILES_FOLDER folder under the
 * working directory, and act only when the user approves. Loading hands the three objects to an
 * EvaluatedOligoPropertiesDialog with isSave false, while saving writes them with an
 * ObjectOutputStream.
 */
package com.braderen.msa.manager;

import com.braderen.common.general.GeneralBundle;
import com.braderen.msa.gui.EvaluatedOligoPropertiesDialog;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.CustomFileFilter;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MSAPropertiesLoadManager 
{
	private TopFrame itsTopFrame;
	private static String PROPERTIES_FILE_EXTENSION = GeneralBundle.getValue("PROPERTIES_FILE_EXTENSION");
	/**
	 * Only laodFile assigns it, always to false, just before passing it to the dialog.
	 */
	boolean isSave = false;

	public MSAPropertiesLoadManager(TopFrame aTopFrame)
	{
		itsTopFrame = aTopFrame;
	}
	
	public void laodFile()
	{

				File aFile;
				// Builds user.dir, separator, OUT_FILES_FOLDER, separator and OligoProperties.alpp
				// as the chooser's start path; both save methods build the same path.
				StringBuilder propertyFileName = new StringBuilder(System.getProperty("user.dir"));
				propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
				propertyFileName = propertyFileName.append(FileBundle.getValue("OUT_FILES_FOLDER"));
				propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
				propertyFileName = propertyFileName.append("OligoProperties.alpp");
			
				PFileChooser aChooser = createFileChooser(propertyFileName.toString());
				CustomFileFilter aFilter = new CustomFileFilter("Properties Files", PROPERTIES_FILE_EXTENSION);
				aChooser.setFileFilter(aFilter);
				aChooser.setDialogTitle("Open Properties File");

				int returnFlag = aChooser.showOpenDialog(itsTopFrame);
				if(returnFlag == PFileChooser.APPROVE_OPTION)
				{
					List primers = null;
					List probes = null;
					Map allData = null;
					try
					{
						aFile = aChooser.getSelectedFile();
						FileInputStream fis = new FileInputStream(aFile);
						ObjectInputStream ois = new ObjectInputStream(fis);
						// The read order must match the write order of the save methods: primers,
						// probes, then the map.
						primers = (List)ois.readObject();
						probes = (List)ois.readObject();
						allData = (Map)ois.readObject();
					}
					catch(Exception ae)
					{
						ae.printStackTrace();
					}
					isSave = false;
					EvaluatedOligoPropertiesDialog aEvaluatedOligoPropertiesDialog =new EvaluatedOligoPropertiesDialog(itsTopFrame ,primers, probes,allData,isSave);
					aEvaluatedOligoPropertiesDialog.showDlg();
				}
	}
	public int saveProperties(List primers, List probes)
	{
		StringBuilder propertyFileName = new StringBuilder(System.getProperty("user.dir"));
		propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
		propertyFileName = propertyFileName.append(FileBundle.getValue("OUT_FILES_FOLDER"));
		propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
		propertyFileName = propertyFileName.append("OligoProperties.alpp");
	
		PFileChooser aChooser = createFileChooser(propertyFileName.toString());
		// Removing the accept-all filter leaves the properties filter as the only one offered.
		aChooser.removeChoosableFileFilter(aChooser.getAcceptAllFileFilter());
		CustomFileFilter aFilter = new CustomFileFilter("Properties Files", PROPERTIES_FILE_EXTENSION);
		aChooser.addChoosableFileFilter(aFilter);
		aChooser.setDialogTitle("Save Properties");
		aChooser.setDialogType(aChooser.SAVE_DIALOG);
		int returnFlag = aChooser.showSaveDialog(itsTopFrame);
		if(returnFlag == PFileChooser.APPROVE_OPTION)
		{
			try
			{
				String FileName = aChooser.getSelectedFile().getAbsoluteFile().toString();			
				// The extension is appended only when its text appears nowhere in the full chosen
				// path, so a path already containing it anywhere is kept unchanged.
				int iDot = FileName.indexOf(PROPERTIES_FILE_EXTENSION);
				if(iDot == -1)
				{
					FileName += "." + PROPERTIES_FILE_EXTENSION;
				}
				FileOutputStream aOut = new FileOutputStream(FileName);
				ObjectOutputStream aOos = new ObjectOutputStream(aOut);
				aOos.writeObject(primers);
				aOos.writeObject(probes);
				// An empty map is written in place of the third object so the file keeps the
				// three-object layout laodFile reads.
				aOos.writeObject(new HashMap());
				aOos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Returns the chooser's result code so callers can tell approval from cancel; a failed
		// write is only printed and still returns the approval code.
		return returnFlag;
	}
	
	/**
	 * Same as the two-list save, but writes the given map as the third object.
	 */
	public int saveProperties(List primers, List probes, Map allData)
	{
		StringBuilder propertyFileName = new StringBuilder(System.getProperty("user.dir"));
		propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
		propertyFileName = propertyFileName.append(FileBundle.getValue("OUT_FILES_FOLDER"));
		propertyFileName = propertyFileName.append(System.getProperty("file.separator"));
		propertyFileName = propertyFileName.append("OligoProperties.alpp");
	
		PFileChooser aChooser = createFileChooser(propertyFileName.toString());
		aChooser.removeChoosableFileFilter(aChooser.getAcceptAllFileFilter());
		CustomFileFilter aFilter = new CustomFileFilter("Properties Files", PROPERTIES_FILE_EXTENSION);
		aChooser.addChoosableFileFilter(aFilter);
		aChooser.setDialogTitle("Save Properties");
		aChooser.setDialogType(aChooser.SAVE_DIALOG);
		int returnFlag = aChooser.showSaveDialog(itsTopFrame);
		if(returnFlag == PFileChooser.APPROVE_OPTION)
		{
			try
			{
				String FileName = aChooser.getSelectedFile().getAbsoluteFile().toString();			
				int iDot = FileName.indexOf(PROPERTIES_FILE_EXTENSION);
				if(iDot == -1)
				{
					FileName += "." + PROPERTIES_FILE_EXTENSION;
				}
				FileOutputStream aOut = new FileOutputStream(FileName);
				ObjectOutputStream aOos = new ObjectOutputStream(aOut);
				aOos.writeObject(primers);
				aOos.writeObject(probes);
				aOos.writeObject(allData);
				aOos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return returnFlag;
	}

  	public PFileChooser createFileChooser(String defaultPath)
	{
		// The start path names a file inside the output folder; the home button shows the
		// application name as both its text and its tooltip.
		File homeFolder = new File( defaultPath );
		PFileChooser PChooser = new PFileChooser( homeFolder );
		PChooser.setHomeButtonIcon( "images/Beaconfolder.gif" );
		PChooser.setHomeButtonText( itsTopFrame.getApp().APP_NAME );
		PChooser.setHomeButtonToolTip( itsTopFrame.getApp().APP_NAME );
		return PChooser;
	}
}
