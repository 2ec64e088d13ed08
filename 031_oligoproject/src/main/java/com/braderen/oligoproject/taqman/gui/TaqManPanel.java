/*
 * Shows TaqMan search results in a single-selection table inside a scroll pane. The header is 40
 * pixels high, column widths come from sample strings, and the popup menu gains a copy item bound
 * to Ctrl+Alt+T. setForegroundColor picks blue or the antisense colour for a cell. It decides from
 * the strand names in column 0 of the first two rows and, when those differ, from integer codes in
 * column 11.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Description:This class provides a panel for the TaqMan search results

 */
public class TaqManPanel extends ViewPanel
{
    /**
     * Holds row 0's column 0 value, reread on every setForegroundColor call.
     */
    private String itsFirstRowColor;
    /**
     * Holds row 1's column 0 value; a one-row table returns before this is assigned, so it keeps
     * its previous value.
     */
    private String itsSecondRowColor = "";

    /**
     * init and the header resize rely on itsTable and itsPopupMenu being usable once the
     * superclass constructor returns.
     */
    public TaqManPanel(PDefaultTableModel tableModelParam) {
        super(tableModelParam);
        addProbePopupMenu();
        JComponent sc = itsTable.getTableHeader();
        // Only the header height is fixed at 40; the width is whatever the header currently
        // reports.
        sc.setPreferredSize(new Dimension(sc.getWidth(),40));
      

        init();
    }


    private void init() {
	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	JScrollPane scrollPane =new JScrollPane(itsTable);
	add(scrollPane);
	JMenuItem menuItem;

	menuItem = new JMenuItem(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
	itsPopupMenu.add(menuItem);
	menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK));

        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	setColumnSize();

    }

    /**
     * If the table has one row, or rows 0 and 1 hold the same column 0 value, every cell gets the
     * antisense colour when that value equals strandName(1) and blue otherwise. When they differ,
     * cells in column 0 follow row 0's column 11 code and cells in column 1 follow row 1's; other
     * columns keep their colour. Column 0 must hold Strings and column 11 Integers, or the casts
     * throw.
     */
    protected void setForegroundColor(Component c, int columnIndex, int rowIndex)
	{
	    itsFirstRowColor = (String)itsTableModel.getValueAt(0, 0);
	    if (itsTableModel.getRowCount() <= 1) {
		if (itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
		    c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		else {
		    c.setForeground(Color.blue);
		}
		return;
	    }
	    itsSecondRowColor = (String)itsTableModel.getValueAt(1, 0);
	    if (itsFirstRowColor.equals(itsSecondRowColor)) {
		if (itsFirstRowColor.equals(SequenceUtil.strandName(1))) {
		    c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
		else {
		    c.setForeground(Color.blue);
		}
	    }
	    else {
		// alter color for primers and probe
		switch (columnIndex) {
		case 0:
		    // Code 4 gives ANTISENSE_COLOR; any other code, such as 2, gives blue.
		    if (((Integer)itsTable.getModel().getValueAt(
			     0, 11)).intValue() == 4) {
			c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		    }
		    else {
			c.setForeground(Color.blue);
		    }
		    break;
		case 1:
		    int isPositive = ((Integer)itsTable.getModel().getValueAt(
					   1, 11)).intValue();
		    // Codes 5 and 1 both select the antisense colour; any other, such as 4, selects blue.
		    if (isPositive == 5
			|| isPositive == 1) {
			c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		    }
		    else {
			c.setForeground(Color.blue);
		    }
		    break;
		default:
		    break;
		}
	    }
	}

     /**
         * Sets each column's preferred width from the width of a fixed sample string
         */
     protected  void setColumnSize() {

    	String[] headerArray ={"123456","Rating ","sequences Bases        ","Position","Length","TM ","GC % ","Hairpin DG","Self Dimer DG","Run Length"};


        FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
        // Needs at least ten table columns, since getColumn throws past the last one. Each width
        // is its sample's pixel width in the table's current font, so a font change needs this
        // rerun.
        for (int i =0; i< headerArray.length; i++) {

            int colWidth = fm.stringWidth(headerArray[i]);
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(colWidth);
        }


    }
}
