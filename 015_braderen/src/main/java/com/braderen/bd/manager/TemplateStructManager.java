/*
 * Runs the template-structure search for the selected sequences and turns its stored results into
 * an HTML report. search() opens a multiple-search dialog. In app mode 8 it copies each
 * parameter's strand codes into a field and inserts copies of the first selected sequence, one per
 * extra strand. It then hands the parameters and sequences to templateSecondarySearch, which runs
 * a LoadManager on its own thread behind a progress dialog, handles the offline and log-popup
 * cases, and then either resets the module's strand type or calls export(). export() reads the
 * stored results for the first selected sequence, writes one HTML block with a folding diagram per
 * result, and opens the file.
 */
package com.braderen.bd.manager;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.tempstruct.control.StructureDiagram;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructMultipleSearchDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TemplateStructManager extends AbstractManager
{

	/**
	 * Strand codes from the last mode-8 parameter processed; its length sets how many copies of
	 * the first selected sequence search() inserts. Each parameter in the loop replaces it.
	 */
	private int[] itsTemplateStrandSearchType;
	/**
	 * Strand type handed to the search dialog; stays -1 until search(int) sets it, and later
	 * search() calls keep using it.
	 */
	int itsRedirectStrandType = -1;

	public TemplateStructManager(TopFrame aTopFrame)
	{
		super(aTopFrame);
		init();
	}

	private void init()
	{

	}

	@Override
	public void delete()
	{

	}

	@Override
	public void clearResults()
	{

	}

	@Override
	public void deleteAll()
	{

	}

	@Override
	public void export()
	{
		// With no selection nothing happens; otherwise only the first selected entry is reported,
		// even when search() inserted copies of it.
		if (!itsTopFrame.getSelectedSeqInfo().isEmpty())
		{
			SelectedSeqInfo	seqInfo	= ((SelectedSeqInfo) itsTopFrame.
				getSelectedSeqInfo().get(0));
			try
			{
				int seqIndex				= seqInfo.getSeqNo();
				// Results are looked up by sequence number and the current application mode
				// together.
				List templateStructResults	= DBModuleFactory.
					getTemplateStructModule().
						getResult(seqIndex, itsTopFrame.getApp().getAppMode());
				// The whole page is built in this buffer and written only after every result is
				// appended; an SQLException or IOException prints its trace and no file is opened.
				StringBuffer temp = new StringBuffer();
				temp.append("<HTML>");
				temp.append("<HEAD>\n<TITLE>Template Structure Details "
					+ seqInfo.getAccNo() + "</TITLE>");
				temp.append("</HEAD>");
				//  the HTML code below starts the document body
				temp.append("<BODY text=#000000");
				temp.append("<bgColor=#5f9f9f><PRE>");
				for (Iterator itr = templateStructResults.iterator(); itr.
					hasNext(); )
				{
					TemplateStruct tempStruct = (TemplateStruct) itr.next();
					// Range bounds are 1-based and inclusive: rangeFrom 5 and rangeTo 12 give
					// substring(4, 12), the eight bases 5 to 12.
					String str = PApplication.itsSeqModule.getBases(seqIndex).
						substring(tempStruct.getRangeFrom() - 1,
						tempStruct.getRangeTo());
					List basePairsList = tempStruct.getBasePairsList();
					List loops			= TemplateStruct.getLoopsList(basePairsList);
					String methylation	= "";
					temp.append("Accession Number/Name: " + seqInfo.getAccNo());
					// Template numbers 2, 3, 22, 33, 222 and 333 replace the plain bases with the
					// converted bases for that same code, cut with the same range. Any other
					// number keeps the unconverted bases and prints no strand-type text.
					switch (tempStruct.getTemplateNo())
					{
						case 2:
							temp.append("    Strand type : " +
								"Methylated Sense Strand");
							str = (PApplication.
								itsCpGIslandModule.
									getConvertedBases(seqIndex,
									2)).
								substring(tempStruct.
								getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						case 3:
							temp.append("    Strand type : " +
								"Methylated Anti-sense Strand");
							str	= (PApplication.
								itsCpGIslandModule.
									getConvertedBases(
									seqIndex,
									3)).
								substring(tempStruct.getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						case 22:
							temp.append("    Strand type : " +
								"Unmethylated Sense Strand");
							str	= (PApplication.
								itsCpGIslandModule.
									getConvertedBases(
									seqIndex,
									22)).
								substring(tempStruct.getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						case 33:
							temp.append("    Strand type : " +
								"Unmethylated Anti-sense Strand");
							str	= (PApplication.
								itsCpGIslandModule.
									getConvertedBases(
									seqIndex,
									33)).
								substring(tempStruct.getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						case 222:
							temp.append("    Strand type : " +
								"Untreated Sense Strand");
							str	= (PApplication.
								itsCpGIslandModule.
									getConvertedBases(seqIndex,
									222)).
								substring(tempStruct.getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						case 333:
							temp.append("    Strand type : " +
								"Untreated Anti-sense Strand");
							str	= (PApplication.itsCpGIslandModule.
								getConvertedBases(seqIndex,
									333)).
								substring(tempStruct.getRangeFrom() - 1,
								tempStruct.getRangeTo());
							break;
						default:
							methylation = " ";
							break;
					}
					// Total bases is rangeTo - rangeFrom + 1, so 5 to 12 prints 8.
					temp.append("\nFolding bases: " + tempStruct.getRangeFrom()
						+ " to " + tempStruct.getRangeTo()
						+ "\nTotal bases = " + ((tempStruct.getRangeTo() - tempStruct.
						getRangeFrom()) + 1)
						+ "\ndG = "
						+ tempStruct.getDG() + "\n\n");
					temp.append("Linear DNA folding at :\n\tTemperature = " +
						tempStruct.
							getFoldingTemperature()
							+ "\n\t"
							+
							"[Na<SUP>+</SUP>]       = "
							+ tempStruct.getMonoConc()
							+ " mM."
							+ "\n\t[Mg<SUP>++</SUP>]      = "
							+ tempStruct.getMgConc() + " mM."
							+ "\n\n");
					try
					{
						// The diagram gets the cut bases plus the zero-based start offset of the
						// range. If building it throws, only this result loses its diagram and
						// separator rule, and the loop moves on to the next result.
						StructureDiagram templateconverter = new StructureDiagram(str, basePairsList,
							loops, tempStruct.getRangeFrom() - 1);
						temp.append(templateconverter.buildDiagram().
							toString());
						temp.append("\n\n");
						temp.append("<HR  noShade >"); temp.append("\n\n");
					}
					catch (Exception ex3)
					{
						ex3.printStackTrace();
					}
				}
				temp.append("</BODY></HTML>");
				String fileName = System.getProperty("user.dir") +
					System
					.
					getProperty(
					"file.separator") + FileBundle.getValue("OUT_FILES_FOLDER")
					+ System.getProperty("file.separator") +
					FileBundle.getValue("OUTPUT_FILE");
				SequenceUtil.writeFile(temp.toString(), fileName);
				SiteLauncher.displaySite("file://" + fileName);
			}
			catch (SQLException ex)
			{
				ex.printStackTrace();
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}

		}
	}

	@Override
	public void load()
	{

	}

	@Override
	public void search()
	{

		// Selects the second tab of the sequence info pane before the dialog; it is selected again
		// once the dialog is accepted.
		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
		// Sets the application-wide MIN_THREAD value to 1 before any load is started.
		PApplication.MIN_THREAD = 1;
		itsTopFrame.getSearchStatusTable();
		List<SelectedSeqInfo> selectedSeqInfo	= itsTopFrame.getSelectedSeqInfo();
		if (selectedSeqInfo.size() > 0)
		{
			SelectedSeqInfo	seqInfo	= selectedSeqInfo.get(0);
			// A freshly constructed CpGIsland, so the start and end positions passed to the dialog
			// are whatever its constructor sets.
			CpGIsland cpgIsland	= new CpGIsland();
			// TemplateStructSearchDlg launches the dialog box which asks the user for search parameters/inputs
			TemplateStructMultipleSearchDlg dialog = new TemplateStructMultipleSearchDlg(
				itsTopFrame,
				selectedSeqInfo,
				HelpBundle.getValue("VIEW_TEMPLATE_STRUCTURES_HELP") + ".htm",
				false, itsRedirectStrandType, 
				
				cpgIsland.getStartPosition(), cpgIsland.getEndPosition()
			);
			// Only a return value of 0 runs the search; any other value skips straight to the
			// scrolling and status reset below.
			if (dialog.showDlg() == 0)
			{
					itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
					// detailed information is retrieved from TemplateStructSearchDialog
					// The information is stored in  tempStructParams object
					List tempStructParams = dialog.getTemplateParamList();
					for (Iterator itr = tempStructParams.iterator();
					itr.hasNext(); )
				{
					TemplateStructParameter tempStructParam	=
						(TemplateStructParameter) itr.next();
					// Strand arrays are copied and the selection list expanded only in app mode 8.
					if (itsTopFrame.getApp().getAppMode() ==
						8)
					{
						int templateStrandArrayLength = tempStructParam.
							getTemplateStrandArrayLength();
						itsTemplateStrandSearchType	=
							new int[templateStrandArrayLength];
						int strandType[] = new int[templateStrandArrayLength];
						int[] templateStrandArray = tempStructParam.
							getTemplateStrandArray();
						for (int ii = 0; ii < templateStrandArrayLength; ii++)
						{
							itsTemplateStrandSearchType[ii] =
								templateStrandArray[ii];
						} //endfor
						// to supply selected seqInfo object to LoadManager & its Child threads
						// required to show number of children nodes (in a multiStrand Template Structure Search)
						// corresponding to its parent node (representing original sequence)
						for (int ii = 1;
							ii < itsTemplateStrandSearchType.length; ii++)
						{
							// Inserting at index ii for ii = 1 to length-1 puts length-1 copies of
							// the first entry right after it. For example, three strands turn [A,
							// B] into [A, A, A, B]. This runs once per parameter, so each mode-8
							// parameter adds its own copies.
							selectedSeqInfo.add(ii, selectedSeqInfo.get(0));

						}
					} //endif
				}
				// selectedSeqInfo and tempStructParams are passed on to templateSecondarySearch,
				// which runs the load and waits for its completion
				templateSecondarySearch(tempStructParams,selectedSeqInfo);
				// Reached once templateSecondarySearch has returned, whether or not it exported.
				itsTopFrame.showResultsPerSeq();
			}
			// Runs whether the dialog was accepted or not, ending with the status bar set to the
			// ready message.
			itsTopFrame.scrollRectVisible();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Single-parameter form of the search: pairs the one parameter with every entry of seqInfoList
	 * and otherwise follows the same steps as the list form.
	 */
	private void templateSecondarySearch(TemplateStructParameter tempStructParam,List seqInfoList)
	{

		// function to do actual search

		// check for connection
		if(!InternetSettingMng.getISettingMgr().verifyConnection())
		{
			 // Without a verified connection, nothing is loaded or exported and the status bar is
			 // left unchanged.
			 return;
	   }
	    	itsTopFrame.getStatusBar().
			setStatusBarLbl(TemplateStructBundle.
				getValue("TEMPLATE_STRUCT_RESULT"));
		int download					= 1;
		int errorPostcondition			= 1;
		PDefaultTableModel table			= itsTopFrame.getSeqManager().getModel();

		// Collections.nCopies gives an unmodifiable list of seqInfoList.size() references to the
		// same parameter, one per sequence entry.
		LoadManager lm					= new LoadManager(seqInfoList, Collections.nCopies(seqInfoList.size(), tempStructParam),
				table);
		Thread t		= new Thread(lm);

		// The thread is started before the progress dialog is shown, so the dialog follows a load
		// already under way. The dialog's return value is kept, and a value of 2 later prevents
		// the export.
		t.start();
		DownLoadPrgDlg downLoadPrgDlg	= new DownLoadPrgDlg(itsTopFrame, lm,
			TemplateStructBundle.getValue("TEMPLATE_STRUCT_LOAD_TITLE"));
			// show the progress dialog until the load completes
		int runDlgPostcondition	= downLoadPrgDlg.showDownLoadPrgDlg();
		// Being offline only shows the IO message; the method still goes on to the status check
		// and export decision.
		if (lm.isOffLine())
			{
						MessageDialog.showDlg(lm.getIOMessage());
			} //endif
				// check for errors in downloading
		int postcondition	= 1;
		if (lm.isPopUpMessage())
			{
						// launch viewLog dlg
						postcondition	=
							(new ViewLog(itsTopFrame)).showLog(false);
						// A 0 from the log dialog builds a LoadManager from the finished load's
						// batch query, with the same sequences and table model.
						if (postcondition == 0) //if ok then retry
			{
						BatchQuery retryBatch	= lm.getBatchQuery();
						// reusing same table model
			LoadManager tm	= new LoadManager(retryBatch,
				seqInfoList, table);
			} //endif
			}

		// The shared message document is cleared after every load, whatever its outcome.
		PApplication.itsMessageDoc.clear();

		// get export call

		if(!seqInfoList.isEmpty() )
		{
			SelectedSeqInfo	seqInfo	= (SelectedSeqInfo) seqInfoList.get(0);
			int tableIndex						= seqInfo.getTableIndex();
			String	status						=
			(String)
			itsTopFrame.getSearchStatusTable().getModel().
			getValueAt(tableIndex,
				GUIConstants.TEMPLATE_COLUMN_INDEX);
			// Reads the first sequence entry's status from the template column of its table row.
			// The export is skipped when that status equals SEARCH_STATUS[0], when result launch
			// is off, or when the progress dialog returned 2. In those cases the module's strand
			// type is set back to 0.
			if (status.equals(IAppParameters.SEARCH_STATUS[0]) ||
					!tempStructParam.isResultLaunch() || (runDlgPostcondition==2))
			{
				// no export: reset the strand type
				DBModuleFactory.getTemplateStructModule().setStrandType(0);
			}
			else
			{  
               // export() reads its results again from the database, for the top frame's first
               // selected sequence rather than for seqInfoList.
               export();
			} //endif

		}

	} //template secondary search

	
	// function to do actual search
	
		private void templateSecondarySearch(List tempStructParams,List seqInfoList)
	{

		// function to do actual search

		// check for connection
		if(!InternetSettingMng.getISettingMgr().verifyConnection())
		{
			 return;
	   }
	    	itsTopFrame.getStatusBar().
			setStatusBarLbl(TemplateStructBundle.
				getValue("TEMPLATE_STRUCT_RESULT"));
		int download					= 1;
		int errorPostcondition			= 1;
		PDefaultTableModel table			= itsTopFrame.getSeqManager().getModel();

		// List form used by search(): the parameter list is passed to LoadManager as given, with
		// no copies made.
		LoadManager lm					= new LoadManager(seqInfoList, tempStructParams,
				table);
		Thread t		= new Thread(lm);

		t.start();
		DownLoadPrgDlg downLoadPrgDlg	= new DownLoadPrgDlg(itsTopFrame, lm,
			TemplateStructBundle.getValue("TEMPLATE_STRUCT_LOAD_TITLE"));
			// show the progress dialog until the load completes
		int runDlgPostcondition	= downLoadPrgDlg.showDownLoadPrgDlg();
		if (lm.isOffLine())
			{
						MessageDialog.showDlg(lm.getIOMessage());
			} //endif
				// check for errors in downloading
		int postcondition	= 1;
		if (lm.isPopUpMessage())
			{
						// launch viewLog dlg
						postcondition	=
							(new ViewLog(itsTopFrame)).showLog(false);
						if (postcondition == 0) //if ok then retry
			{
						BatchQuery retryBatch	= lm.getBatchQuery();
						// reusing same table model
			LoadManager tm	= new LoadManager(retryBatch,
				seqInfoList, table);
			} //endif
			}

		PApplication.itsMessageDoc.clear();

		// get export call
		if(!seqInfoList.isEmpty() )
		{
			SelectedSeqInfo	seqInfo	= (SelectedSeqInfo) seqInfoList.get(0);
			int tableIndex						= seqInfo.getTableIndex();
			String	status						=
			(String)
			itsTopFrame.getSearchStatusTable().getModel().
			getValueAt(tableIndex,
				GUIConstants.TEMPLATE_COLUMN_INDEX);
			// Only the first parameter's result-launch flag decides whether the export runs.
			if (status.equals(IAppParameters.SEARCH_STATUS[0]) ||
					!((TemplateStructParameter) tempStructParams.get(0)).isResultLaunch() || (runDlgPostcondition==2))
			{
				// no export: reset the strand type
				DBModuleFactory.getTemplateStructModule().setStrandType(0);
			}
			else
			{  
               export();
			} //endif

		}

	} //template secondary search
	
	public void updateReactionCondition(int aReactionID)
	{

	}

	public void search(int aRedirectStrandType)
	{
		// Stored in the field, so this call and any later plain search() calls pass it to the
		// dialog.
		this.itsRedirectStrandType = aRedirectStrandType;
		search();
	}

}
