package com.braderen.oligoproject.blast.gui;

import java.text.DecimalFormat;

import javax.swing.table.DefaultTableCellRenderer;

import com.braderen.common.general.utility.SequenceUtil;

/**
 * The class EValue_Identity_ColumnRenderer.java is the renderer class which display table cell content
 * in the GUI format.
 */
class EValue_Identity_ColumnRenderer
        extends DefaultTableCellRenderer {

	/**
	 * Dialog that uses this renderer.
	 */
	final MicrobCHomologyDlg owner;

    /**
     * Calls the Superconstructor.
     */
	public EValue_Identity_ColumnRenderer(MicrobCHomologyDlg dlg) {
        super();
		owner = dlg;
    }

    /**
     * Sets the value to be displayed in the cell
     *
     * @param aValue The value to be displayed
     */
    @Override
    public void setValue(Object aValue) {
        // Values with an exponent are shown in scientific form with five decimals; other values go
        // through SequenceUtil.formatFloat.
        if (aValue != null && (aValue.toString().indexOf('e') != -1 || aValue.toString().indexOf('E') != -1)) {
            setText(new DecimalFormat("0.00000E0").format(Double.valueOf(aValue + "")));
        }
        else {
            if (aValue == null) {
                setText("");
            }
            else {
                // Throws NumberFormatException for text that is not a float.
                setText(SequenceUtil.formatFloat(Float.parseFloat(aValue.toString())));
            }
        }
    }
}
