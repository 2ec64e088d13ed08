/*
 * Loads the primers stored for the selected sequence into this manager's table model, and can
 * empty that model again. The sequence is the first one selected in the main frame, or the aligned
 * sequence when one is selected there. The primer module and type given to the constructor go to
 * PrimerManager, and load reads its data through that module.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.database.AbstractPrimerModule;

import java.util.List;
import java.util.Vector;

public abstract class AssayPrimerManager extends PrimerManager
{

	/**
	 * Protected, so subclasses can read the panel stored by setAssayPanel.
	 */
	protected AssayPanel itsAssayPanel;	

	public void setAssayPanel(AssayPanel itsAssayPanel)
	{
		this.itsAssayPanel=itsAssayPanel;
	}
	
	
	/**
	 * Constructor
	 */
	public AssayPrimerManager(TopFrame topFrame, AbstractPrimerModule primerModule, int type)
	{
		super(topFrame, primerModule,type);
	}


	/**
	 * Loads the primer data of the selected sequence into the table model.
	 */
	public void load()
	{
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		// Only the first selected sequence is used, and get(0) throws if the selection list is
		// empty.
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selSeqInfoList.get(0);
		
		if(itsTopFrame.isAligedSeqSelected())
		{
			//A negative row means nothing is selected in the aligned sequence table;
			//the row number itself is not used further
			if(itsTopFrame.getAlignedSeqInfoPanel().getTable().getSelectedRow()<0)
			{
				int selRowNo = 0;
			}
			Integer seqNo = new Integer(itsTopFrame.getALNSelectedSeqNo());
			// The new record carries only the aligned sequence number, also as its text label; the
			// other constructor arguments are zero, empty or a new CDSInfo.
			selSeqInfo = new SelectedSeqInfo(seqNo, String.valueOf(seqNo.intValue()) ,0, 0, 0, "",new CDSInfo());
		}
		
		Vector primerDataVector = new Vector();
		
		// The status comes from the search status table, at the row given by the selection's table
		// index and in the primer column.
		String searchStatus = ((String)itsSeqTable.getModel().getValueAt(selSeqInfo.getTableIndex(),
			                                                               GUIConstants.PRIMER_COLUMN_INDEX));
		// SEARCH_STATUS[3] is the status that saveError writes together with an error message. In
		// that case the empty vector is kept, so the table shows no rows.
		if(!searchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
		{
			primerDataVector = itsPrimerModule.getDataVector(selSeqInfo.getSeqNo());	
		}
		
		((PDefaultTableModel)itsTableModel).setModel(primerDataVector);
	}
	
	

	/**
	 * Removes every row from the primer table model without calling the primer module.
	 */
	public void clearResults()
	{
		((PDefaultTableModel)itsTableModel).deleteAllRows();
	}
}
