package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.Action;
import javax.swing.JButton;

public class BDTopFrame extends TopFrame
{
	protected Action itsMUXSetPrintPreferenceAction;

	protected Action itsLNATaqManSearchAction;

	protected Action itsTaqManSearchActionFromMenuBar;

	protected Action itsManualTaqManActionFromMenuBar;

	protected Action itsManualLNATaqManAction;

	protected Action itsMuxTaqManSearchActionFromMenuBar;

	protected Action itsMuxLNATaqManSearchAction;

	protected Action itsMuxTaqManSearchAction;

	protected Action itsTaqManSearchAction;

	protected Action itsCopyTaqManAction;

	protected Action itsAltTaqManAction;

	protected Action itsTaqManSecStructAction;

	protected Action itsTaqManExportAction;

	protected Action itsMultiplexTaqAction;

	protected Action itsManualTaqManAction;

	protected Action itsMulAndHouseKeepTaqManSearchAction;

	protected Action itsAltTaqManMuxSetAction;

	protected Action itsTaqManMuxExportAction;

	protected Action itsDeleteSetAction;

	protected Action itsCopyMethyLightAction;

	protected Action itsAltMethyLightAction;

	protected Action itsMethyLightSecStructAction;

	protected Action itsTaqManExportSeqViewAction;

	protected Action itsTaqManMuxExportSeqViewAction;

	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	protected Action itsAltAssaysAction;

	/**
	 * Shows a status bar hint for the toolbar button under the mouse and paints its border while
	 * hovered.
	 */
	protected void mouseEnteredOnToolbarButton(MouseEvent evt)
	{
		Object obj = evt.getSource();

		if (obj instanceof JButton)
		{
			super.mouseEnteredOnToolbarButton(evt);

			JButton jbutton = (JButton) obj;
			// A disabled button gets no border on hover. The exit handler clears the border
			// regardless, so the two stay consistent.
			if(jbutton.isEnabled())
				jbutton.setBorderPainted(true);
			String toolTipText = jbutton.getToolTipText();
			// Every toolbar JButton reaching here must carry a tooltip, because its text is
			// compared directly. The tooltip text alone decides which status bar message is shown,
			// and only the first matching branch runs.
			if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_BEACON_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON"));
			} else if (jbutton.getToolTipText().equals(
					MSGBundle.getValue("TOOLTIP_BEACON_PRIMER_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BEACON_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_BEACON_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_GENERATEREPORT"))
					&& itsSeqInfoTabPane.getSelectedIndex() == 2)
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_GENERATEREPORT"));				
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_GENERATEREPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_GENERATEREPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_MUX_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_MUX_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_SYBRGREEN_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_SYBR_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_HRM_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_HRM_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"))
					&& itsSeqInfoTabPane.getSelectedIndex() == 2)
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_REMULTIPLEX_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MULTIPLEX_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_SET_DELETE")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_DELETE_SET"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ADD_TAQMAN")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ADD_TAQMAN"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_PRIMER")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BEACON_ADD_PRIMER")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_BEACON_PRIMER"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_BEACON")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_BEACON"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_BEACON")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_BEACON"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_TAQMAN")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_TAQMAN"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
			} else if (toolTipText
					.equals(BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_FRET_EXPORT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_FRET_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_FRET_SEARCH"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_MULTIPLEX_FRET")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_MUX_FRET"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_FRET")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_FRET"));
			} else if (toolTipText.equals(BDMenuBundle
					.getValue("TOOLTIP_TEMPLATE_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_TEMPLATE_FRET"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_BLAST_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_BLAST"));
			} else if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_FIND")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_FIND_SEQ"));
			} else if (toolTipText.equals(MSGBundle.getValue("TOOLTIP_PRINT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_PRINT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_PRINT_PREVIEW")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_PRINT_PREVIEW"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_METHYLIGHT_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_METHYLIGHT_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_METHYLIGHT_SEARCH"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_METHYLIGHT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_METHYLIGHT"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_METHYLIGHT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_METHYLIGHT"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_SEARCH"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_ADD"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_CPGISLAND_DELETE")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_CPGISLAND_DELETE"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_BLASTSEARCH_STRAND"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_SCORPION_EXPORT")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_SCORPION_EXPORT"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SCORPION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_MUX_SCORPION"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_SCORPION_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_SCORPION_SEARCH"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EVALUATE_SCORPION")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EVALUATE_SCORPION"));

			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EXPORT_SEQVIEW")))
			{
				itsStatusBar.setStatusBarLbl(BDMSGBundle
						.getValue("STATUSBAR_EXPORT_SEQVIEW"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_TAQMAN_MUX_EXPORT_SEQVIEW"));

			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_ADD_MUTATION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_ADD_MUTATION"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_DELETE_MUTATION")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_DELETE_MUTATION"));
			} else if (toolTipText.equals(BDMSGBundle
					.getValue("TOOLTIP_EXPORT_PROJECT")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_EXPORT_PROJECT"));
			} else if (toolTipText.equals(MSGBundle
					.getValue("TOOLTIP_JUNCTION_PRIMER_SEARCH")))
			{
				itsStatusBar.setStatusBarLbl(MSGBundle
						.getValue("STATUSBAR_JUNCTION_PRIMER_SEARCH"));
			}

		} else
		{
			// Sources that are not JButtons show the mode text here. On exit, every source is
			// reset to READY instead.
			itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("MODE_STATUSBAR"));
		}
	}

	/**
	 * Undoes the hover state and puts the status bar back to READY.
	 */
	protected void mouseExitedFromToolbarButton(MouseEvent evt)
	{
		Object obj = evt.getSource();

		if (obj instanceof JButton)
		{
			super.mouseExitedFromToolbarButton(evt);
			JButton jbutton = (JButton) obj;
			jbutton.setBorderPainted(false);
		}
		// The reset runs for every source, button or not, so leaving any toolbar component
		// restores the READY label.
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Resets the result table headers for the current application mode and drops any earlier
	 * results.
	 */
	public void clearResults()
	{
		// The mode 0 test is a separate if, while mode 8 is chained as else-if to the mode 1 test.
		// With distinct mode values, at most one header update still runs.
		if (itsApp.getAppMode() == 0)
			updateBeaconTableHeaders();
		if (itsApp.getAppMode() == 1)
			updateTaqManTableHeaders();
		else if (itsApp.getAppMode() == 8)
			updateMethylTaqManTableHeaders();

		// Old results are cleared from the frame after the headers are set, then from the sequence
		// manager.
		clearPreviousResults();
		itsSeqManager.clearResults();
	}

	/**
	 * Enables or disables the per-assay TaqMan actions for the current selection and search
	 * status.
	 */
	protected void setTaqManAction(boolean value)
	{
		itsCopyTaqManAction.setEnabled(value);
		if (value)
		{
			itsAltAssaysAction.setEnabled(value);
			List assays = getSelectedSeqInfo();
			// Enabling assumes at least one sequence is selected. Only the first selection's
			// parameters decide between alternate TaqMan and alternate primer.
			int seqNo = ((SelectedSeqInfo) assays.get(0)).getSeqNo();
			// Exactly one of the two alternate actions is enabled here, depending on whether
			// primers are sorted on the sequence.
			if (DBModuleFactory.getTaqManParameterModule().isPrimerSortOnSequence(seqNo))
			{
				itsAltTaqManAction.setEnabled(value);
				itsAltPrimerAction.setEnabled(false);
			} else
			{
				itsAltTaqManAction.setEnabled(false);
				itsAltPrimerAction.setEnabled(value);
			}
			// The selected row's search status can then narrow what was just enabled. This needs a
			// selected row, since getSelectedRow returns -1 when none is selected.
			if (itsSearchStatusTbl.getSelectedRow() > -1)
			{
				int rowNum = itsSearchStatusTbl.getSelectedRow();
				String taqmanStatus = (String) itsSearchStatusTbl.getModel()
						.getValueAt(rowNum, GUIConstants.TAQMAN_COLUMN_INDEX);
				String primerStatus = (String) itsSearchStatusTbl.getModel()
						.getValueAt(rowNum, GUIConstants.PRIMER_COLUMN_INDEX);

				// With primer status SEARCH_STATUS[3], alternate assays and alternate TaqMan are
				// turned off, but alternate primer keeps the state chosen above.
				if (primerStatus != null
						&& primerStatus.equals(IAppParameters.SEARCH_STATUS[3]))
				{
					itsAltAssaysAction.setEnabled(false);
					itsAltTaqManAction.setEnabled(false);
				}
				// The primer status must equal SEARCH_STATUS[5] while the TaqMan status only has
				// to start with it. When both hold, all three alternate actions are disabled. Null
				// statuses skip both checks.
				if (primerStatus != null
						&& primerStatus.equals(IAppParameters.SEARCH_STATUS[5])
						&& (taqmanStatus != null && taqmanStatus
								.startsWith(IAppParameters.SEARCH_STATUS[5])))
				{
					itsAltAssaysAction.setEnabled(false);
					itsAltPrimerAction.setEnabled(false);
					itsAltTaqManAction.setEnabled(false);
				}
			}
		} else
		{
			// On disable, the alternate primer action is left as it was.
			itsAltAssaysAction.setEnabled(value);
			itsAltTaqManAction.setEnabled(value);
		}
		itsTaqManSecStructAction.setEnabled(value);
	}

	protected void setMethyLightAction(boolean value)
	{
		itsCopyMethyLightAction.setEnabled(value);
		// The alternate actions need at least one row in the MethyLight primer table. With an
		// empty table they stay off even when value is true.
		if ((itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel().getPrimerPanel().getTable().getRowCount())==0)
		{
		itsAltMethyLightAction.setEnabled(false);
		itsAltPrimerAction.setEnabled(false);
		} else
		{
			itsAltMethyLightAction.setEnabled(value);
			itsAltPrimerAction.setEnabled(value);			
		}	

		itsMethyLightSecStructAction.setEnabled(value);
	}

	/**
	 * Sets all TaqMan actions, with some capped by the number of selected sequences against limits
	 * from the bundle.
	 */
	protected void setAllTaqManAction(boolean value)
	{
		int minLimit;
		int maxLimit;
		// The per-assay actions are set first. The checks below only touch other actions.
		setTaqManAction(value);
		// The limit is read from the bundle on every call and must parse as an integer, or
		// parseInt throws. Selecting more rows than MAX_PRIMER_BLAST_SEQ turns off the manual and
		// sequence-view export actions.
		if (itsSearchStatusTbl.getSelectedRowCount() > Integer
				.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsManualTaqManAction.setEnabled(false);
			itsManualLNATaqManAction.setEnabled(false);
			itsManualTaqManActionFromMenuBar.setEnabled(false);
			itsTaqManExportSeqViewAction.setEnabled(false);
		} else
		{
			itsManualTaqManAction.setEnabled(value);
			itsManualLNATaqManAction.setEnabled(value);
			itsManualTaqManActionFromMenuBar.setEnabled(value);
			itsTaqManExportSeqViewAction.setEnabled(value);
		}

		itsTaqManExportAction.setEnabled(value);
		itsTaqManMuxExportAction.setEnabled(value);
		itsTaqManMuxExportSeqViewAction.setEnabled(value);
		itsDeleteSetAction.setEnabled(value);
		itsMUXSetPrintPreferenceAction.setEnabled(value);
		// Alternate multiplex-set actions are never enabled on tabs 0 and 1. On any other tab they
		// follow value.
		if (itsSeqInfoTabPane.getSelectedIndex() == 0
				|| itsSeqInfoTabPane.getSelectedIndex() == 1)
		{
			itsAltTaqManMuxSetAction.setEnabled(false);
		} else
		{
			itsAltTaqManMuxSetAction.setEnabled(value);
		}

		// Despite its name, minLimit is the upper bound for single TaqMan search, LNA search and
		// multiplex actions, taken from MAX_TAQMAN_SEQ.
		minLimit = Integer.parseInt(BDMSGBundle.getValue("MAX_TAQMAN_SEQ"));

		if (itsSearchStatusTbl.getSelectedRowCount() > minLimit)
		{
			itsTaqManSearchAction.setEnabled(false);
			itsTaqManSearchActionFromMenuBar.setEnabled(false);
			itsLNATaqManSearchAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
		} else
		{
			itsTaqManSearchAction.setEnabled(value);
			itsTaqManSearchActionFromMenuBar.setEnabled(value);
			itsLNATaqManSearchAction.setEnabled(value);
			itsMultiplexTaqAction.setEnabled(value);
		}

		maxLimit = Integer.parseInt(BDMSGBundle
				.getValue("MAX_TAQMAN_SEQ_FOR_MUX"));

		// Multiplex search needs a selection count other than one and no more than
		// MAX_TAQMAN_SEQ_FOR_MUX. For example, with a limit of 10, selecting 1 or 11 rows disables
		// it, while 2 to 10 follow value. A count of 0 also falls through to value.
		if (itsSearchStatusTbl.getSelectedRowCount() > maxLimit)
		{
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			itsMuxLNATaqManSearchAction.setEnabled(false);
			itsMuxTaqManSearchAction.setEnabled(false);
		} else if (itsSearchStatusTbl.getSelectedRowCount() == 1)
		{
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(false);
			itsMuxLNATaqManSearchAction.setEnabled(false);
		}

		else
		{
			itsMuxTaqManSearchAction.setEnabled(value);
			itsMuxTaqManSearchActionFromMenuBar.setEnabled(value);
			itsMuxLNATaqManSearchAction.setEnabled(value);
		}

		// Multiplex-with-housekeeping needs from 2 up to MAX_TAQMAN_SEQ rows selected. For
		// example, with a limit of 5, counts 2 to 5 follow value and 1 or 6 disable it.
		if (itsSearchStatusTbl.getSelectedRowCount() <= minLimit
				&& itsSearchStatusTbl.getSelectedRowCount() >= 2)
		{
			itsMulAndHouseKeepTaqManSearchAction.setEnabled(value);
		} else
		{
			itsMulAndHouseKeepTaqManSearchAction.setEnabled(false);

		}

		// This runs last, so whatever it disables is not re-enabled by the steps above.
		disableSnp();
	}

}
