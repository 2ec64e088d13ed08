package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

/**
 * @class MethyLightSearchStatusPanel
 * @brief A class to display the status of methylation info operations. Different operations are Blast
 * search of all the primers and methylation search of forward and reverse primers.
 * Once you do the methylation search of sequences search buttons are provided to make
 * the search result sorted by accession number.
 */
public class MethyLightSearchStatusPanel extends BDSearchStatusPanel
{
	/**
	 * @fn MethyLightSearchStatusPanel ( PDefaultTableModel model, TableModel tableSelectionListener, boolean isSearchStatusPanel )
	 * @brief Constructs the Search status panel with an already existing table model
	 * @param model : instance which defines the table model
	 * @param tableSelectionListener : TableModel listener
	 * @param isSearchStatusPanel : A boolean to select, whether used by MethyLightSearchStatusPanel
	 */
	public MethyLightSearchStatusPanel(PDefaultTableModel model, TableModel tableSelectionListener, boolean isSearchStatusPanel)
	{
		// All table setup is done by the superclass; this subclass only overrides the header
		// images and tooltips.
		super(model, tableSelectionListener, isSearchStatusPanel);
	}

	/* (non-Javadoc)
	 * @see com.braderen.bd.gui.BDSearchStatusPanel#setHeaderImages()
	 */
	protected void setHeaderImages()
	{
		// All columns share one renderer, and each column's images are registered on it by column
		// index.
		SortButtonRenderer renderer = ( (PDefaultTableModel)itsTable.getModel() ).getHeaderRenderer();

		// Images follow model column indices 1 to 4; any other index, including 0, gets the plain
		// arrows and no centre image.
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		{
			itsTable.getColumnModel().getColumn( i ).setHeaderRenderer( renderer );

			switch (i)
			{
				case 1:
				{
					// Each call gives three images, in the order up, down and a third one.
					renderer.setImages( i, "CpGUp.gif", "CpGDown.gif", "CpG.gif" );
				}
				break;
				case 2:
				{
					renderer.setImages( i, "MTaqManUp.gif", "MTaqManDown.gif", "MethylTaqman.gif" );
				}
				break;
				case 3:
				{
					renderer.setImages( i, "BlastUp.gif", "BlastDown.gif", "Blast.gif" );
				}
				break;
				case 4:
				{
					renderer.setImages( i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif" );
				}
				break;
				default:
				{
					// The third image is an empty string here, so columns without their own icon
					// show the arrows only.
					renderer.setImages( i, "ArrowUp.gif", "ArrowDown.gif", "" );
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.braderen.bd.gui.BDSearchStatusPanel#setHeaderToolTips(java.awt.event.MouseEvent)
	 */
	protected void setHeaderToolTips(MouseEvent mouseEvent)
	{
		try
		{
			SortButtonRenderer renderer = ( (PDefaultTableModel)itsTable.getModel() ).getHeaderRenderer();
			// columnAtPoint returns -1 when the point is outside all columns, so that case falls
			// to the default branch and clears the tooltip.
			int columnIndex = itsTable.columnAtPoint(mouseEvent.getPoint());
			// The tooltip is set on the component the shared renderer returns, so it is fetched
			// again for each column under the mouse.
			JButton sortButton = (JButton)renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);

			// Tooltip indices 0 to 4 match the columns given images above, and column 0 gets a
			// tooltip even though it has no icon of its own.
			switch (columnIndex)
			{
				case 0:
				{
					// Column 0 and column 4 take their text from BDMenuBundle, while columns 1 to
					// 3 use MenuBundle; keep each key in the bundle it is read from.
					sortButton.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
				}
				break;
				case 1:
				{
					sortButton.setToolTipText(MenuBundle.getValue("CPGISLAND_TOOLTIP"));
				}
				break;
				case 2:
				{
					sortButton.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
				}
				break;
				case 3:
				{
					sortButton.setToolTipText(MenuBundle.getValue("METHYLIGHT_BLAST_SEARCH_TOOLTIP"));
				}
				break;
				case 4:
				{
					sortButton.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
				}
				break;
				default:
				{
					// Setting null removes the tooltip, so a text from the last hovered column
					// does not carry over to other columns.
					sortButton.setToolTipText(null);
				}
				break;
			}
		}
		catch (Exception exception)
		{
			// Any failure here is only printed, so a bad cast or column never stops mouse handling
			// on the header.
			exception.printStackTrace();
		}

	}
} //End of class
