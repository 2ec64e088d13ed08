/*
 * Shows probe results in a single-selection table with a 40-pixel header and a popup copy item
 * bound to Ctrl+Alt+R. Row text colour comes from a flag column, and column widths come from
 * header text widths. The bases column takes whatever width the other columns leave over.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

public class AlphaProbePanel extends ViewPanel {

	private String itsFirstRowColor;

	private String itsSecondRowColor = "";

	public AlphaProbePanel(final PDefaultTableModel aTableModel) {
		super(aTableModel);
		addProbePopupMenu();
		JComponent aComponent = itsTable.getTableHeader();
		int aHeight = 40;
		aComponent.setPreferredSize(new Dimension(aComponent.getWidth(),
				aHeight));
		init();
	}

	private void init() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(new JScrollPane(itsTable));

		itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_PROBE_COPY")))
				.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,
						ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setColumnSize();
	}

	/**
	 * Reads column 12 of row 0 as an Integer; a value of 1 selects the antisense colour and any
	 * other value selects blue. A non-Integer cell throws ClassCastException.
	 */
	protected void setForegroundColor(Component aComponent, int row, int column) {
		itsFirstRowColor = (String) itsTableModel.getValueAt(0, 0);

		if(((Integer)itsTable.getModel().getValueAt(0, 12)).intValue()==1)
		{
			aComponent.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}else
		{
			aComponent.setForeground(Color.blue);
		}
	}

	/**
	 * Column 0 is sized to the width of the "ANTISENSE" text. Each later column is sized to its
	 * header text, except the bases column, whose index is remembered and which defaults to 2 if
	 * no header matches.
	 */
	protected void setColumnSize() {
		FontMetrics aFontMetrics = itsTable.getFontMetrics(itsTable.getFont());
		int aFirstCol = aFontMetrics.stringWidth(MenuBundle
				.getValue("ANTISENSE"));
		TableColumn col = itsTable.getColumnModel().getColumn(0);
		col.setPreferredWidth(aFirstCol);
		int aTotalWidth = 0;
		int aBasesColIndex = 2;
		for (int i = 1; i < itsTableModel.getColumnCount(); i++) {
			String aHeader = ((HeaderUnitModel) ((PDefaultTableModel) itsTable
					.getModel()).getColVector().get(i)).getHeader();
			if (aHeader.equals(MenuBundle.getValue("BASES"))) {
				aBasesColIndex = i;
				continue;
			}
			int aColWidth = aFontMetrics.stringWidth(aHeader);

			aTotalWidth += aColWidth;
			col = itsTable.getColumnModel().getColumn(i);
			col.setPreferredWidth(aColWidth);
		}

		// the bases column takes the width left over by the other columns
		aTotalWidth = itsTable.getPreferredSize().width - aTotalWidth;

		itsTable.getColumnModel().getColumn(aBasesColIndex).setPreferredWidth(
				aTotalWidth);
	}

}
