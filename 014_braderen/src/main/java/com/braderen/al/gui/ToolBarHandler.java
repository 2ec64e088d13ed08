/*
 * Builds a popup menu of items that show or hide the toolbars of an ALTopFrame, and keeps each
 * toolbar's visibility in a map of ToolState objects serialized to a settings file. Construction
 * runs init, which creates the items and their listeners and then calls setCheckProperty. That
 * method reads the map, or builds and saves defaults, applies it to the frame's toolbars and sets
 * each item's icon. Each click flips one toolbar, records its new visibility under that toolbar's
 * ID in the shared map and rewrites the whole file, so the map must be filled before any listener
 * runs.
 */
package com.braderen.al.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.FileBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ToolBarHandler 
{
	/**
	 * File path. Used by serialization methods to save/ load the settings
	 */
	String itsToolbarStateFile = System.getProperty("user.dir") + System.getProperty("file.separator") +
							  FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +
							  MSABundle.LIMITS_FILES.getString("TOOLBAR_STATE_FILE_NAME");
	
	/**
	 * Frame whose toolbar fields are shown, hidden and read by every listener and by
	 * setCheckProperty.
	 */
	ALTopFrame itsTopFrame;
	/**
	 * Class loader that finds Checked.gif and Close.gif as classpath resources; it is set in the
	 * constructor before init needs it.
	 */
	ClassLoader itsImageLoader;
	/**
	 * Map from tool ID to ToolState, filled by readToolBarState. It is both the live state the
	 * listeners change and the object saveToolBarState writes out whole.
	 */
	Map itsToolBarStateMap;
	JMenuItem itsProjectToolBarChkBox;
	JMenuItem itsSeqSearchDeleteToolBarChkBox;
	JMenuItem itsExportToolBarChkBox;
	JMenuItem itsPrintToolBarChkBox;
	JMenuItem itsSeqBasesToolBarChkBox;
	JMenuItem itsAnalysisToolBarChkBox;
	JMenuItem itsSNPExonToolBarChkBox;
	JMenuItem itsHelpToolBarChkBox;
	/**
	 * Popup that init fills with the menu items.
	 */
	JPopupMenu itsToolBarPopupMenu;
	
	//Tool IDs - do not change. Used as index
	String Project = "Project";
	/**
	 * These strings are the keys of the state map and are stored in the file. Renaming one means a
	 * saved map has no entry under the new key, so the cast lookups in setCheckProperty and the
	 * listeners get null.
	 */
	String SeqSearch = "SeqSearch";
	String Export = "Export";
	String Print = "Print";
	String SeqBases = "SeqBases";
	String Analysis = "Analysis";
	String SNPExon = "SNPExon";
	String Help = "Help";
	
	/**
	 * Stores the frame and the loader before init, because the icon loading and setCheckProperty
	 * inside init use both.
	 */
	public ToolBarHandler(ALTopFrame theTopFrame)
	{
		itsTopFrame = theTopFrame;
		itsImageLoader = getClass().getClassLoader();
		init();
	}
	
	/**
	 * Every item starts with the Checked icon; setCheckProperty at the end replaces each icon to
	 * match the stored state.
	 */
	public void init()
	{
		JMenu aMenu = new JMenu();
		itsToolBarPopupMenu = new JPopupMenu();
		itsProjectToolBarChkBox = new JMenuItem("Project",
				 			new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsProjectToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						// Toggles the toolbar and then picks the icon from its new visibility. For
						// example, a visible Project toolbar becomes hidden and its item shows
						// Close.gif.
						itsTopFrame.itsProjectToolBar.setVisible(!itsTopFrame.itsProjectToolBar.isVisible());
						if(itsTopFrame.itsProjectToolBar.isVisible())
							itsProjectToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsProjectToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(Project)).isToShow = itsTopFrame.itsProjectToolBar.isVisible();
						// Saves the whole map after each click, so the file holds the latest
						// choice. A failed write is only printed, and the on-screen change stays.
						saveToolBarState();
					}
				});
		// Same toggle, record and save steps as the Project item, for the search and delete
		// toolbar under the SeqSearch key.
		itsSeqSearchDeleteToolBarChkBox = new JMenuItem("Find & Delete",
					 				new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsSeqSearchDeleteToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsSeqSearchDeleteToolBar.setVisible(!itsTopFrame.itsSeqSearchDeleteToolBar.isVisible());
						if(itsTopFrame.itsSeqSearchDeleteToolBar.isVisible())
							itsSeqSearchDeleteToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsSeqSearchDeleteToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(SeqSearch)).isToShow = itsTopFrame.itsSeqSearchDeleteToolBar.isVisible();
						saveToolBarState();
					}
				});
		
		itsExportToolBarChkBox = new JMenuItem("Export",
	 							new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsExportToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsExportToolBar.setVisible(!itsTopFrame.itsExportToolBar.isVisible());
						if(itsTopFrame.itsExportToolBar.isVisible())
							itsExportToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsExportToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(Export)).isToShow = itsTopFrame.itsExportToolBar.isVisible();
						saveToolBarState();
					}
				});
		
		itsPrintToolBarChkBox = new JMenuItem("Print", 
						new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsPrintToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsPrintToolBar.setVisible(!itsTopFrame.itsPrintToolBar.isVisible());
						if(itsTopFrame.itsPrintToolBar.isVisible())
							itsPrintToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsPrintToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(Print)).isToShow = itsTopFrame.itsPrintToolBar.isVisible();
						saveToolBarState();
					}
				});
		
		itsSeqBasesToolBarChkBox = new JMenuItem("Bases Format",
						new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsSeqBasesToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsSeqBasesToolBar.setVisible(!itsTopFrame.itsSeqBasesToolBar.isVisible());
						if(itsTopFrame.itsSeqBasesToolBar.isVisible())
							itsSeqBasesToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsSeqBasesToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(SeqBases)).isToShow = itsTopFrame.itsSeqBasesToolBar.isVisible();
						saveToolBarState();
					}
				});
		
		itsAnalysisToolBarChkBox = new JMenuItem("Analysis",
						new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsAnalysisToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsAnalysisToolBar.setVisible(!itsTopFrame.itsAnalysisToolBar.isVisible());
						if(itsTopFrame.itsAnalysisToolBar.isVisible())
							itsAnalysisToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsAnalysisToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(Analysis)).isToShow = itsTopFrame.itsAnalysisToolBar.isVisible();
						saveToolBarState();
					}
				});
		
	    // Labelled BLAST, but it drives the SNPExon toolbar and writes under the SNPExon key.
	    itsSNPExonToolBarChkBox = new JMenuItem("BLAST",
					    new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsSNPExonToolBarChkBox.addActionListener(
					new ActionListener()
					{
						public void actionPerformed(ActionEvent ae)
						{
							itsTopFrame.itsSNPExonToolBar.setVisible(!itsTopFrame.itsSNPExonToolBar.isVisible());
							if(itsTopFrame.itsSNPExonToolBar.isVisible())
								itsSNPExonToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
							else
								itsSNPExonToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
							
							((ToolState)itsToolBarStateMap.get(SNPExon)).isToShow = itsTopFrame.itsSNPExonToolBar.isVisible();
							saveToolBarState();
						}
					});
		
		itsHelpToolBarChkBox = new JMenuItem("Help", new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		itsHelpToolBarChkBox.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent ae)
					{
						itsTopFrame.itsHelpToolBar.setVisible(!itsTopFrame.itsHelpToolBar.isVisible());
						if(itsTopFrame.itsHelpToolBar.isVisible())
							itsHelpToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						else
							itsHelpToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						
						((ToolState)itsToolBarStateMap.get(Help)).isToShow = itsTopFrame.itsHelpToolBar.isVisible();
						saveToolBarState();
					}
				});
		
		//Popup
		itsToolBarPopupMenu.add(itsProjectToolBarChkBox);
		itsToolBarPopupMenu.add(itsSeqSearchDeleteToolBarChkBox);
		itsToolBarPopupMenu.add(itsExportToolBarChkBox);
		itsToolBarPopupMenu.add(itsSeqBasesToolBarChkBox);
		itsToolBarPopupMenu.add(itsAnalysisToolBarChkBox);
		itsToolBarPopupMenu.add(itsSNPExonToolBarChkBox);
		itsToolBarPopupMenu.add(itsHelpToolBarChkBox);
		
		// Must run after the items exist, since it sets their icons; it is also where the state
		// map is first loaded.
		setCheckProperty();
	}
	
	/**
	 * Applies the loaded map to the frame in two passes. It first sets each toolbar's visibility
	 * from its isToShow flag, then picks each item's icon from the toolbar's actual visibility
	 * rather than from the flag.
	 */
	private void setCheckProperty()
	{
		//read the settings from the file
		itsToolBarStateMap = readToolBarState();
		
		// Each of the eight IDs must be present in the map. A file that lacks one yields null
		// here, and the isToShow access throws.
		ToolState aThisState = (ToolState)itsToolBarStateMap.get(Project);
		itsTopFrame.itsProjectToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(SeqSearch);
		itsTopFrame.itsSeqSearchDeleteToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(Export);
		itsTopFrame.itsExportToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(Print);
		itsTopFrame.itsPrintToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(SeqBases);
		itsTopFrame.itsSeqBasesToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(Analysis);
		itsTopFrame.itsAnalysisToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(SNPExon);
		itsTopFrame.itsSNPExonToolBar.setVisible(aThisState.isToShow);
		aThisState = (ToolState)itsToolBarStateMap.get(Help);
		itsTopFrame.itsHelpToolBar.setVisible(aThisState.isToShow);
		
		// Icons come from isVisible, so each item mirrors what the frame reports.
		if(itsTopFrame.itsProjectToolBar.isVisible())
			itsProjectToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsProjectToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		if(itsTopFrame.itsSeqSearchDeleteToolBar.isVisible())
			itsSeqSearchDeleteToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsSeqSearchDeleteToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			
		if(itsTopFrame.itsExportToolBar.isVisible())
			itsExportToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsExportToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			
		if(itsTopFrame.itsPrintToolBar.isVisible())
			itsPrintToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsPrintToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			
		if(itsTopFrame.itsSeqBasesToolBar.isVisible())
			itsSeqBasesToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsSeqBasesToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
			
		if(itsTopFrame.itsAnalysisToolBar.isVisible())
			itsAnalysisToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsAnalysisToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		if(itsTopFrame.itsSNPExonToolBar.isVisible())
			itsSNPExonToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsSNPExonToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		if(itsTopFrame.itsHelpToolBar.isVisible())
			itsHelpToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsHelpToolBarChkBox.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		
		
	}
	
	/**
	 * Returns the map read from the settings file, or a fresh default map that it also saves.
	 * Either result is stored in itsToolBarStateMap.
	 */
	public Map readToolBarState()
	{
		//Open a serialized file and read the contents
			try 
			{
				FileInputStream aFIS = new FileInputStream(this.itsToolbarStateFile);			
				ObjectInputStream aOIS = new ObjectInputStream(aFIS);
				// The cast checks only that the object is a Map; its values are cast to ToolState
				// later, at lookup.
				itsToolBarStateMap = (Map) aOIS.readObject();
	
				aOIS.close();		
				aFIS.close();		
			}
			catch(Exception theException)
			{
				// Any failure here, such as a missing file, a damaged stream, an unknown class or
				// an object that is not a Map, falls through to the defaults below.
				itsToolBarStateMap = null;
			}
			
			//no usable settings file: fall back to the defaults and store them
			if(itsToolBarStateMap==null)
			{
				// In the defaults every toolbar is shown except Print.
				ToolState aProjectState = new ToolState(Project, true);
				ToolState aSeqSearchState = new ToolState(SeqSearch, true);
				ToolState aExportState = new ToolState(Export, true);
				ToolState aPrintState = new ToolState(Print, false);
				ToolState aSeqBasesState = new ToolState(SeqBases, true);
				ToolState aAnalysisState = new ToolState(Analysis, true);
				ToolState aSNPExonState = new ToolState(SNPExon, true);
				ToolState aHelpState = new ToolState(Help, true);
				
				// Keys are taken from each state's itsID, so they match the ID fields used for
				// lookups.
				itsToolBarStateMap = new HashMap();

				itsToolBarStateMap.put(aProjectState.itsID, aProjectState);
				itsToolBarStateMap.put(aSeqSearchState.itsID, aSeqSearchState);
				itsToolBarStateMap.put(aExportState.itsID, aExportState);
				itsToolBarStateMap.put(aPrintState.itsID, aPrintState);
				itsToolBarStateMap.put(aSeqBasesState.itsID, aSeqBasesState);
				itsToolBarStateMap.put(aAnalysisState.itsID, aAnalysisState);
				itsToolBarStateMap.put(aSNPExonState.itsID, aSNPExonState);
				itsToolBarStateMap.put(aHelpState.itsID, aHelpState);
				
				// Writing the defaults at once means the next start reads them from the file
				// instead of rebuilding them.
				saveToolBarState();
			}
			
			return itsToolBarStateMap;
	}
	
	
	/**
	 * Overwrites the settings file with the current map. Writing succeeds only if the map and each
	 * value in it are serializable, which holds for HashMap and ToolState.
	 */
	public void saveToolBarState()
	{
		//Write the settings to a serialized file
		try 
		{
			FileOutputStream aFOS = new FileOutputStream(this.itsToolbarStateFile);
			ObjectOutputStream aOOS = new ObjectOutputStream(aFOS);			
			aOOS.writeObject(itsToolBarStateMap);
			aOOS.close();		
			aFOS.close();		
		}
		catch(Exception theException)
		{
			// Errors are only printed, so the caller cannot tell that the state was not stored.
			theException.printStackTrace();
		}
	}
}
