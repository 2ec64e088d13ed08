/*
 * Reacts to the outer tab pane switching between the bisulfite-treated strand view (index 0) and
 * the original sequence view (index 1) of a ViewOligoMethylightPanel. With a sequence selected, it
 * fetches the converted sense and antisense bases. It then either moves the plain sequence panel
 * and the shared scroll bar into the original tab and loads the sequence's bases, or rebinds the
 * methylation panel in the sense tab and reloads CpG results. With no selection it only picks the
 * panel matching the tab and clears the bases. It works directly on the panel's package-private
 * fields.
 */
package com.braderen.oligoproject.seqview;

import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeqTabChangeListener implements ChangeListener
{
	private final ViewOligoMethylightPanel panel;

	SeqTabChangeListener(ViewOligoMethylightPanel panel)
	{
		this.panel = panel;
	}

	@SuppressWarnings("unchecked")
	public void stateChanged(ChangeEvent e)
	{
		int seqid;
		List cpgList;
		List imgList;
		String sensebases = "";
		String abssensebases = "";

		// -1 is the initial value of itsSelSeqNo and means no sequence is selected.
		if (panel.getSelSeqNo() > -1)
		{
			seqid = panel.getSelSeqNo();
			cpgList = panel.getCpGList();
			imgList = panel.getImageList();

			// A failed fetch is only printed; the strings stay empty and the tab switch still goes
			// ahead with them.
			try
			{
				sensebases = DBModuleFactory.getCpGIslandModuleInstance()
						.getConvertedSenseBases(seqid);
				abssensebases = DBModuleFactory.getCpGIslandModuleInstance()
						.getConvertedAntiSenseBases(seqid);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			// Index 1 is the "Original Sequence" tab, added second in setPanelLayout.
			if (panel.itsSeqTabbedPane.getSelectedIndex() == 1)
			{
				panel.setSeqTabSelected(true);
				panel.itsTopFrame.disableStrandAction(true);

				// The current panel must be swapped to the plain SeqViewPanel before it is added;
				// adding a component in Swing removes it from its previous container, so the
				// single itsScBar moves here from the treated-strand tab.
				panel.itsSeqPanel = panel.itsTempRef;
				panel.updateSeqTab();
				panel.itsTabbPanel.add(panel.itsSeqPanel,
						BorderLayout.CENTER);
				panel.itsTabbPanel.add(panel.itsScBar,
						BorderLayout.EAST);

				try
				{
					panel.loadBases(PApplication.itsSeqModule
							.getBases(panel.getSelSeqNo()));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				// The original view gets an empty image list, so overlays from the treated view
				// are not drawn.
				panel.itsSeqPanel.setImageDataList(new ArrayList());
				panel.itsSeqPanel.repaint();
			}
			else
			{
				panel.itsTopFrame.disableStrandAction(false);

				// switch away and back so the sense tab's listener fires
				panel.itsTreatedTab.setSelectedIndex(1);
				panel.itsTreatedTab.setSelectedIndex(0);

				panel.itsSeqPanel = panel.itsSeqViewMethylightPanel;

				panel.updateMethylStrand(true);
				panel.itsSensePanel.add(panel.itsSeqPanel,
						BorderLayout.CENTER);
				panel.itsSensePanel.add(panel.itsScBar,
						BorderLayout.EAST);

				List cpgList1 = panel.getCpGList();

				// For an antisense oligo the results load with flag true and the view is not
				// scrolled; otherwise the flag is false and the view scrolls to the first CpG
				// island's start.
				if (!panel.itsOligoType.equals(""))
				{
					if (panel.itsOligoType.equals(MenuBundle
							.getValue("ANTISENSE")))
						panel.loadCpGResults(sensebases, cpgList, imgList, true);
					else
					{
						panel.loadCpGResults(sensebases,
								cpgList, imgList, false);
						panel.updateCpGView(((CpGIsland) cpgList1
								.get(0)).getStartPosition());
					}
				}
				else
				{
					panel.loadCpGResults(sensebases, cpgList, imgList,
							false);
					if (cpgList1.size() > 0)
						panel.updateCpGView(((CpGIsland) cpgList1
								.get(0)).getStartPosition());
				}
				panel.itsSeqPanel.repaint();
			}
		}
		else
		{
			// Without a selection only the current panel is chosen, and its bases are cleared with
			// an empty string.
			if (panel.itsSeqTabbedPane.getSelectedIndex() == 0)
				panel.itsSeqPanel = panel.itsSeqViewMethylightPanel;
			else
				panel.itsSeqPanel = panel.itsTempRef;

			panel.loadBases("");
		}
	}
}
