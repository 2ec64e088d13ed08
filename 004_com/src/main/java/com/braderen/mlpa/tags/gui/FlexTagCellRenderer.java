/*
 * Builds the label for a tagged probe cell of the flex tag table. The tag is the text between the
 * "<I>" and "</I>" markers in the value, and the probe bases come from the MLPAProbe held in the
 * row's PROBE_COL. A selected cell is redrawn as HTML from those two parts. On Mac OS the dialog's
 * own renderer output is returned instead of this label.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/*
 * Renders the tagged probe cells of the tag table; a selected cell
 * shows the tag and the probe bases underlined.
 */

class FlexTagCellRenderer implements TableCellRenderer {
	final MLPAAddFlexTagDlg dialog;

	FlexTagCellRenderer(MLPAAddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object itsValue,
			boolean isSelected, boolean hasFocus, int r, int c) {

		StringBuffer val = new StringBuffer(itsValue.toString());
			int str = 0;
			int str1 = 00;
			int end = 0;
			String bases = "";
			String tagTempVal = "";
			Color itsColor = null;

			String wildCard = dialog.itsFlexTableModel.getValueAt(r, 2).toString();

			if (wildCard.indexOf("-M") != -1) {
				itsColor = dialog.itsParentFrame.getApp().getAppPreferences()
						.getSenseMutantProbeRowColor();
			} else {
				itsColor = dialog.itsParentFrame.getApp().getAppPreferences()
						.getSenseWildProbeRowColor();
			}

			if ((val.indexOf("</I>") != -1) && (val.indexOf("<I>") != -1)) {
				// str1 skips the three characters of "<I>": for "<HTML><I>ab</I>" str is 6, str1
				// is 9, end is 11 and the tag is "ab".
				str = val.indexOf("<I>");
				str1 = str + 3;
				end = val.indexOf("</I>");

				tagTempVal = val.substring(str1, end);

				bases = ((MLPAProbe) dialog.itsFlexTableModel.getValueAt(r,
						GuiConstants.PROBE_COL)).getBases();

				int length = tagTempVal.length();

				// A tag of zero or one character clears the bases, so the selected view then shows
				// no probe bases.
				if (length <= 1)
					bases = "";
			}

			JLabel label = new JLabel();
			label.setOpaque(true);

			label
					.setBackground(AppConstants.getAppPreferences()
							.getAlternateRow_2_Color());

			// If either marker is missing, tag and bases stay empty and a selected cell shows
			// empty HTML.
			if (dialog.itsTagTable.isCellSelected(r, c)) {
				label.setBackground(dialog.itsSelColor);
				val = new StringBuffer(
						"<HTML>"

								+ "<I><FONT Color = YELLOW >" + "<U>" + tagTempVal
								+ "</U></FONT></I>"

								+ "<FONT Color = white >" + "<U>" + bases + "</U></FONT>"
								+ "</HTML>");

				label.setText(val.toString());
			} else
				label.setText(itsValue.toString());
		// 2 = Mac OS
		if(AppConstants.itsOS == 2)
		{
			// The label built above is discarded on this path.
			return dialog.macOSBeadTagProbeRenderer(r, c, itsValue.toString());
		}
			return label;

	}
}
