/*
 * Refills the Advance Dialog's gap cost combo box whenever the selection of the listened combo box
 * changes. The selected index is passed to the data model's getGapCost, together with the current
 * genome group name, group index and genome index from the selection model. Each returned string
 * becomes one item. Only indexes 0 to 5 are handled; any other index, including -1 for no
 * selection, leaves the list as it was.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * This class refills the gap cost combobox of the Advance Dialog when the selection
 * of the listened combobox changes.
 */
public class GapCostItemListener implements ItemListener
{
	/**
	 * Parent Object
	 */
    final AdvanceDlg itsOwner;

    /**
     * Class Constructor.
     */
	public GapCostItemListener(AdvanceDlg owner)
	{
	    itsOwner = owner;
	}

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event)
	{
		// Any exception is printed and the handler returns. For example, a null array from
		// getGapCost fails at gapCost.length, after removeAllItems has already emptied the list.
		try {

		    // Item listeners get separate deselect and select events, and this handler does not
		    // check which one it got, so it can run more than once per change. Because each run
		    // clears the list before filling it, repeated runs leave the same list.
		    int index =((JComboBox) event.getSource()).getSelectedIndex();

		    String[] gapCost ;

			// The six branches differ only in the last argument, which equals the index. For
			// example, index 2 calls getGapCost(name, groupIndex, genomeIndex, 2) and lists the
			// strings it returns.
			if(index == 0)
			{
				// Clearing first stops items from the earlier choice from piling up under the new
				// ones.
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), 
						itsOwner.itsBlastSelectionModel.getGenomeIndex(), 0);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}

			if(index == 1)
			{
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), itsOwner.itsBlastSelectionModel.getGenomeIndex(), 1);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}
			if(index == 2)
			{
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), itsOwner.itsBlastSelectionModel.getGenomeIndex(), 2);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}
			if(index == 3)
			{
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), itsOwner.itsBlastSelectionModel.getGenomeIndex(), 3);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}
			if(index == 4)
			{
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), itsOwner.itsBlastSelectionModel.getGenomeIndex(), 4);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}
			// Index 5 is the highest one handled; a higher index matches no branch and changes
			// nothing.
			if(index == 5)
			{
				if(itsOwner.itsGapCostCombobox.getItemCount() > 0)
				{
					itsOwner.itsGapCostCombobox.removeAllItems();
				}

				gapCost = itsOwner.itsBlastDataModel
						.getGapCost(itsOwner.itsBlastSelectionModel.getSupportedGenomeGrpName(), 
						itsOwner.itsBlastSelectionModel.getGenomeGrpIndex(), itsOwner.itsBlastSelectionModel.getGenomeIndex(), 5);

                for (int i = 0; i < gapCost.length; i++)
                {
                    itsOwner.itsGapCostCombobox.addItem(gapCost[i]);
                }
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
