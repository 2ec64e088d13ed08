package com.braderen.bd.hrm.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.BDSearchStatusPanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

/**
 * @class HRMSearchStatusPanel
 * @brief Displays the status of the HRM mode operations of the sequences: HRM primer search,
 * Blast search, SNP search and template structure search (the HRM table layout of BDTopFrame:
 * primer at column 1, BLAST at 2, SNP status at 3 and template at 4).
 */
public class HRMSearchStatusPanel extends BDSearchStatusPanel
{
	/**
	 * @fn HRMSearchStatusPanel ( PDefaultTableModel model, TableModel tableSelectionListener, boolean isSearchStatusPanel )
	 * @brief Constructs the Search status panel with an already existing table model
	 */
	public HRMSearchStatusPanel(PDefaultTableModel model, TableModel tableSelectionListener, boolean isSearchStatusPanel)
	{
		super(model, tableSelectionListener, isSearchStatusPanel);
	}

	/* (non-Javadoc)
	 * @see com.braderen.bd.gui.BDSearchStatusPanel#setHeaderImages()
	 */
	protected void setHeaderImages()
	{
		SortButtonRenderer renderer = ( (PDefaultTableModel)itsTable.getModel() ).getHeaderRenderer();

		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		{
			itsTable.getColumnModel().getColumn( i ).setHeaderRenderer( renderer );

			switch (i)
			{
				case 1:
					renderer.setImages( i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif" );
					break;
				case 2:
					renderer.setImages( i, "BlastUp.gif", "BlastDown.gif", "Blast.gif" );
					break;
				case 3:
					renderer.setImages( i, "SnpUp.gif", "SnpDown.gif", "Snp.gif" );
					break;
				case 4:
					renderer.setImages( i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif" );
					break;
				default:
					renderer.setImages( i, "ArrowUp.gif", "ArrowDown.gif", "" );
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
			int columnIndex = itsTable.columnAtPoint(mouseEvent.getPoint());
			JButton sortButton = (JButton)renderer.getTableCellRendererComponent(itsTable, null, false, false, 0, columnIndex);

			switch (columnIndex)
			{
				case 0:
					sortButton.setToolTipText(BDMenuBundle.getValue("ACC_NO_TOOLTIP"));
					break;
				case 1:
					sortButton.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
					break;
				case 2:
					sortButton.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
					break;
				case 3:
					sortButton.setToolTipText(BDMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
					break;
				case 4:
					sortButton.setToolTipText(BDMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
					break;
				default:
					sortButton.setToolTipText(null);
					break;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
