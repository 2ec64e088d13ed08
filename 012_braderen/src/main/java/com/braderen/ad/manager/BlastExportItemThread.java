package com.braderen.ad.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.probe.gui.ADProbePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports the BLAST results of one selected sequence as XML files in the chosen folder. Sequences
 * that were not searched or have no XML result go on the shared failed-accession list.
 */
class BlastExportItemThread extends Thread {
	private final BlastExportThread exportThread;
	private final SelectedSeqInfo aFirstBlastInfo;

	BlastExportItemThread(BlastExportThread exportThread,SelectedSeqInfo aFirstBlastInfo){
		this.exportThread = exportThread;
		this.aFirstBlastInfo = aFirstBlastInfo;
	}
	
	public void run() { 
		try {
			String blastOutput = "";
			int dbId = -1;
			List selResultNos = null;
			((ADProbePanel)(Object)exportThread.blastManager.itsTopFrame.getProbePanel()).getTable().getSelectedRows();
			// The default is SEARCH_STATUS[0], the not-searched value, so an unhandled blast type
			// is treated as failed.
			String searchStatus = IAppParameters.SEARCH_STATUS[0];
			String outputFormat = exportThread.blastManager.getOutputFormat( aFirstBlastInfo.getSeqNo(), exportThread.aBlastType );
			
			if(exportThread.aBlastType == 1 ){
				// The project BLAST column is read at index minus one.
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.PROJECTBLAST_COLUMN_INDEX -1 ); 
			}
		
			else if(exportThread.aBlastType == 0){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.BLAST_COLUMN_INDEX);
			}
					
			else if(exportThread.aBlastType == 101){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
			}
			
			else if(exportThread.aBlastType==102){
				searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
						aFirstBlastInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
			}
			else if(exportThread.aBlastType==103){
				// Outside mode 10, probe status is read from column 2 of the status table. Mode 10
				// reads column 1 of the resequencing table.
				if (PApplication.itsSeqModule.getAppMode()!=10)
					searchStatus = (String) exportThread.blastManager.itsTopFrame.getSearchStatusTable().getModel().getValueAt(
							aFirstBlastInfo.getTableIndex(), 2);
				else
					searchStatus = (String) exportThread.blastManager.itsTopFrame.getReseqResultsTable().getModel().getValueAt(aFirstBlastInfo.getTableIndex(), 1);				
			}
			
			// isBlastPerf: 1 = not found, 2 = found
			if(searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) ) {
				if(exportThread.blastManager.isBlastPerf != 2) exportThread.blastManager.isBlastPerf=1;								
				exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
			}
			
			if(!searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) ) {
                 
				if(exportThread.aBlastType == 0 || exportThread.aBlastType == 1){
					selResultNos = new ArrayList();
					dbId = exportThread.blastManager.getBlastIdForCompleteSequence(aFirstBlastInfo.getSeqNo(),exportThread.aBlastType);
					selResultNos.add(new Integer(dbId));									
				}
				else if( exportThread.aBlastType == 101 || exportThread.aBlastType == 102 )
				{
					dbId = exportThread.blastManager.getSelectedPPairNo(aFirstBlastInfo.getSeqNo()); 
					selResultNos = new ArrayList();
					selResultNos.add(new Integer(dbId));
				}
				else if (exportThread.isAllSelected)
					selResultNos = exportThread.blastManager.getSelectedProbeNo(aFirstBlastInfo.getSeqNo(),true); //list of selected probe nos for particular Seq
				else
					selResultNos = exportThread.blastManager.getSelectedProbeNo(aFirstBlastInfo.getSeqNo(),false); 	
				
				int psCount =0;
				int asCount =0;
				for(int j=0; j < selResultNos.size(); j++) {
					int sRowNo = ((Integer) selResultNos.get(j)).intValue();  //selected row no in db
					if( exportThread.aBlastType == 0 || exportThread.aBlastType == 1) {//if whole seq blast is there
						blastOutput = blastOutput + DBModuleFactory.getBlastModuleInstance().getBlastResultPg(sRowNo);
						
						if(blastOutput.indexOf("<?xml")!= -1)
							outputFormat = "XML";
						else
							outputFormat = "HTML";
						
						// Output accumulates across ids, so the format test sees every page read
						// so far.
						if(blastOutput.equals("") && exportThread.blastManager.isBlastPerf!= 2) {exportThread.blastManager.isBlastPerf=1; }
						else if(outputFormat.equals("XML")) {exportThread.blastManager.isBlastPerf= 2 ;}
						else if(outputFormat.equals("HTML")) {exportThread.blastManager.isBlastPerf= 1 ;}
					}
					else{
						// Each probe id replaces the output, so one file is written per probe.
						blastOutput =  "" + DBModuleFactory.getBlastModuleInstance().getBlastResultPg(aFirstBlastInfo.getSeqNo(),PApplication.itsSeqModule.getAppMode(),exportThread.aBlastType,sRowNo);
						if( blastOutput.equals("") && exportThread.blastManager.isBlastPerf != 2 ){ 
							exportThread.blastManager.isBlastPerf = 1;
						}
						else if(outputFormat.equals("XML")) exportThread.blastManager.isBlastPerf = 2 ;
						
						if (blastOutput.indexOf("<?xml")!= -1)
							outputFormat = "XML";
						else
							outputFormat = "HTML";
								
						if(blastOutput.length()>0 && outputFormat.equals("XML"))
							blastOutput =  exportThread.blastManager.processOutputXML(blastOutput);
						
					}
					
									
					StringBuffer aFileSelectedBuff = new StringBuffer(); 
					// The '*' characters are removed from the accession before it is used as a
					// file name.
					for(int count = 0; count <aFirstBlastInfo.getAccNo().length(); count++ )
						if (aFirstBlastInfo.getAccNo().charAt(count) != '*')
							aFileSelectedBuff.append(aFirstBlastInfo.getAccNo().charAt(count)); 
					if(exportThread.aBlastType!=103){
						aFileSelectedBuff = exportThread.blastManager.getXMLFileNameToBeExported(aFileSelectedBuff,exportThread.aBlastType);
						
						if(exportThread.aBlastType == 1 && outputFormat.equals("HTML")) {
							// A project BLAST in HTML falls back to the raw accession, which still
							// contains any '*'.
							aFileSelectedBuff = new StringBuffer(aFirstBlastInfo.getAccNo());
						}
					}
					else{
						
						if(!exportThread.isAllSelected){
							psCount = exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getSelectedRow();
							// The antisense counter starts from the selected row minus half the
							// row count. This assumes sense rows fill the first half of the table.
							asCount = (exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getSelectedRow() )-
							(  exportThread.blastManager.itsTopFrame.getProbePanel().getTable().getRowCount() / 2 ) ;
						}
						if (exportThread.blastManager.getProbeType(aFirstBlastInfo.getSeqNo(), sRowNo)== 0){
							psCount = psCount +1;
							if(!exportThread.isExportTilProbeRsltTab)
								aFileSelectedBuff.append("_SS"+ psCount );
						}
						else{
							asCount=asCount +1;
							if(!exportThread.isExportTilProbeRsltTab)
								aFileSelectedBuff.append("_AS"+ asCount );
						}
						
					} 
					// Writes a file only for non-HTML output on a searched sequence while the
					// shared isBlastPerf is not 1. This state is shared across items running at
					// once. The null test comes after equals, so a null format throws before it is
					// reached.
					if (!outputFormat.equals("HTML") && outputFormat!= null && !searchStatus.equals(IAppParameters.SEARCH_STATUS[0] ) && exportThread.blastManager.isBlastPerf != 1 ){ 
						
						// Existing files with the same name are overwritten.
						String aFileSelected = exportThread.aFileSelected + System.getProperty("file.separator") + aFileSelectedBuff + ".xml";
						File fd = new File(aFileSelected);
						if (!fd.exists())
							fd.createNewFile();
						d.a(blastOutput.toString(),aFileSelected);

						exportThread.aPrgBarModel.updateCurrentValue(1);
					}	
					else{	
						if(exportThread.aBlastType != 103)
							exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
						else if(exportThread.blastManager.itsTopFrame.getApp().getAppMode() == 9 &&
								exportThread.blastManager.itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB)
							exportThread.aFailedAccNoList.add(aFirstBlastInfo.getAccNo());
						else
							exportThread.aFailedAccNoList.add( aFileSelectedBuff );
						if(exportThread.blastManager.isBlastPerf != 2 ) exportThread.blastManager.isBlastPerf=1;
					}					
				}							
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
