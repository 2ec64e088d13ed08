/*
 * Specialises the BLAST search dialog for RNA. readBlastParam loads the BlastParameterList from
 * the file named by ADV_BLAST_PARAM in the data folder, and creates a fresh list if the read left
 * it null. showGenomeDlg opens the RNA eukaryote genome chooser for search type 3 and defers every
 * other type to the superclass.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class RNABlastSearchDlg extends BlastSearchDlg
{ 
    public RNABlastSearchDlg(TopFrame topFrame, String helpFileName, String advHelpPage, String searchType, String itsBlastInputSeq, boolean IsRevComp)
    {
        super(topFrame, helpFileName, advHelpPage, searchType, itsBlastInputSeq, IsRevComp);		
    }
    
 	protected void readBlastParam()
 	{ 	
		ObjectInputStream FileStream = null;		 
		String BlastParamFile = FileBundle.getValue("ADV_BLAST_PARAM");
		
		try
		{
			FileStream = new ObjectInputStream(new FileInputStream( System.getProperty("user.dir") + 
							System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") +   
							System.getProperty("file.separator") + BlastParamFile));                                

	 		// On a failed read, the catch below ignores the error. A list that is still null is
	 		// replaced by a new BlastParameterList.
	 		super.itsBlastParameterList = (BlastParameterList) FileStream.readObject(); 
			super.itsBlastParam = super.itsBlastParameterList.getParameter();			
		
	 		FileStream.close();		
		}
		catch(Exception e)
		{
			;
		}
		if(super.itsBlastParameterList == null)
		{
			super.itsBlastParameterList = new BlastParameterList();
			super.itsBlastParam = super.itsBlastParameterList.getParameter();			
		}
		
		// Runs for both a loaded and a newly created list, so a saved advanced command is cleared
		// every time parameters are read.
		super.itsBlastParam.setAdvCmd("");

 	}

 	
 	protected void showGenomeDlg()
 	{
 		switch(super.itsBlastParam.getSearchType())
 		{
			case 3 :
				RNAEukGenomeDlg dlg = new RNAEukGenomeDlg(super.itsParentFrame, super.itsBlastParameterList);
				int opt = dlg.showDlg();
				// Only a result of 0 applies search type 3 and copies the chosen genome into the
				// genome text field.
				if(opt == 0)
				{
					setPropertiesOfSearchType(3, 3);
				
				super.itsGenomeTxtFld.setText(super.itsBlastParam.getGenome());
				}
			break;
		
			default :
				super.showGenomeDlg();
				break;
		}
 	} 		
	
	/**
	 * The empty body makes calls to notifyObservers do nothing in this dialog.
	 */
	protected void notifyObservers()
	{
	}
	
}
