package com.braderen.bd.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @class CpGIslandDeleteAction
 * @brief This Action activates when user click on CpG Island delete menu item or toolbar button.
 */
class CpGIslandDeleteAction extends AbstractAction
{
	/**
	 * @fn CpGIslandDeleteAction(BDTopFrame frame, String name, Icon icon)
	 * @brief Construct the Action for CpG island delete
	 * @param frame : An instance of top Frame.
	 * @param name : The name of Action.
	 * @param icon : Icon to be used.
	 */
	CpGIslandDeleteAction( BDTopFrame frame, String name, Icon icon )
	{
		// Name and icon are held by AbstractAction so the menu item and toolbar button stay alike.
		super( name, icon );
		this.frame = frame;
	}

	/**
	 * @fn actionPerformed( ActionEvent event)
	 * @brief delete the CpG island selected from the table and display result on all the tables
	 * @brief disable/enable menu items and toolbar buttons also
	 * @param event : An event object
	 */
	public void actionPerformed( ActionEvent event )
	{
		//Delete selected CpG islands from all the tables
		frame.itsCpGIslandManager.delete();

		//Getting the search status to disable BLAST if not done
		String status = (String) frame.itsSearchStatusPanel.getTable().getModel().getValueAt(
			frame.itsSearchStatusPanel.getTable().getSelectedRow(),
			GUIConstants.METHYLTAQMAN_COLUMN_INDEX);

		// The row count is read after the delete, so this branch runs when the last island has
		// just been removed.
		if (frame.itsCpGIslandPanel.getTable().getRowCount() == 0)
		{
			// With no islands left, tab 0 is disabled and tab 1 selected first, so a disabled tab
			// is never left selected.
			frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
			frame.itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
			frame.itsTempSecStructSearchAction.setEnabled(false);
			frame.itsDeleteCpGIslandAction.setEnabled(false);
		}
		else if (frame.itsCpGIslandPanel.getTable().getRowCount() != 0 &&
			(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
			status.equals(IAppParameters.SEARCH_STATUS[3])))
		{
			//Disable BLAST
			frame.itsPPairBlastAction.setEnabled(false);
			// These BLAST actions are turned off while the status is SEARCH_STATUS[0] or [3];
			// nothing in this method turns them back on.
			frame.itsAmpliconBlastAction.setEnabled(false);
			frame.itsMethyLightProbeBlastAction.setEnabled(false);
			frame.itsTempSecStructSearchAction.setEnabled(false);
			// The panel gets the island list that remains after the delete, and its image list is
			// cleared.
			frame.itsViewOligoMethylightPanel.setCpGList(frame.itsCpGIslandManager.getCpGIslandList());
			frame.itsViewOligoMethylightPanel.setImageList(new ArrayList<String>(),
				"");
			// The tab passed to setSelectedTab depends on both panes: seq 0 gives 2 or 3, seq 1
			// gives 22 or 33, by the methylated pane's index.
			if (frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0)
			{
				if (frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
				{
					frame.itsViewOligoMethylightPanel.setSelectedTab(2);
				}
				else
				{
					frame.itsViewOligoMethylightPanel.setSelectedTab(3);
				}
			}
			else if (frame.itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1)
			{
				if (frame.itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0)
				{
					frame.itsViewOligoMethylightPanel.setSelectedTab(22);
				}
				else
				{
					frame.itsViewOligoMethylightPanel.setSelectedTab(33);
				}
			}
		}
		else
		{
			// Tab 0 is re-enabled only when islands remain and the status is neither
			// SEARCH_STATUS[0] nor [3].
			frame.itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
		}
	}
	private final BDTopFrame frame;
}
