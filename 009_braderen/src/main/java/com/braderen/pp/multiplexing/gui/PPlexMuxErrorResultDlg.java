/*
 * Shows a given table model read-only in a dialog with an OK button. The constructor stores the
 * model before initializeComponents builds the table from it, and setLayout then places that
 * table, so this order of calls must be kept. Each column header is drawn from the HeaderUnitModel
 * at the same index of the model's column vector. OK sets the option to 0 and disposes the dialog;
 * showDialog returns what showDlg gives back.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Dialog listing the oligos of the selected multiplex set that could not be multiplexed, in the
 * table model the multiplex manager builds (one HeaderUnitModel per column).
 */
public class PPlexMuxErrorResultDlg extends PAbstractDlg
{
	private JTable itsMuxErrorResultTbl;
	private TableModel itsMuxErrorResultTableModel;

	public PPlexMuxErrorResultDlg(TopFrame parentFrame, String title, TableModel tableModel, String helpFileName)
	{
		super(parentFrame, title);
		itsMuxErrorResultTableModel = tableModel;
		initializeComponents();
		setLayout();
		pack();
		// Placed after pack so the size used to center on the parent is known.
		setLocationRelativeTo(parentFrame);
	}

	protected void initializeComponents()
	{
		super.initializeComponents();
		// Every cell reports itself non-editable, so the table never writes back into the model.
		itsMuxErrorResultTbl = new JTable(itsMuxErrorResultTableModel)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		itsMuxErrorResultTbl.getTableHeader().setReorderingAllowed(false);
		HeaderUnitRenderer headerUnitRenderer = null;
		for (int i = 0; i < itsMuxErrorResultTbl.getModel().getColumnCount(); i++)
		{
			headerUnitRenderer = new HeaderUnitRenderer();
			headerUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsMuxErrorResultTbl.getColumnModel().getColumn(i).setHeaderRenderer(headerUnitRenderer);
			// The cast needs a PDefaultTableModel whose column vector holds a HeaderUnitModel at
			// each column index; any other model throws ClassCastException here.
			HeaderUnitModel headerModel = (HeaderUnitModel) ((PDefaultTableModel) itsMuxErrorResultTableModel).getColVector().get(i);
			itsMuxErrorResultTbl.getColumnModel().getColumn(i).setHeaderValue(headerModel);
			// With the header text as identifier, JTable.getColumn can find the column by that
			// string.
			itsMuxErrorResultTbl.getColumnModel().getColumn(i).setIdentifier(headerModel.toString());
		}
	}

	protected void setLayout()
	{
		getContentPane().add(new JScrollPane(itsMuxErrorResultTbl), BorderLayout.CENTER);
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
	}

	protected void actions(ActionEvent event)
	{
		// Commands other than OK are ignored by this method.
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			itsOption = 0;
			dispose();
		}
	}

	public int showDialog()
	{
		return showDlg();
	}
}
