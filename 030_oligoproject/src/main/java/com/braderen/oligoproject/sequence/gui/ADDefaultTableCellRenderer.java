/*
 * Renders cells of a ViewPanel's table either as text or as a centred 16x16 icon chosen from the
 * cell's status string. The panel's model and the application mode are captured once at
 * construction, and modes 9 and 10 change which columns count as icon cells. For every cell, the
 * row's value in the HIGHLIGHT_COLUMN of the captured model selects highlight colours or a white
 * background, and rows in the table's selection then take the selection background. Text cells go
 * through DefaultTableCellRenderer; icon cells get a fresh JPanel holding one JLabel on each call.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.StatusStrings;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.ViewPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ADDefaultTableCellRenderer extends DefaultTableCellRenderer {
	private TableModel itsTableModel = null;

	private ViewPanel itsViewPanel = null;

	private int itsAppMode = 0;

	/**
	 * vp.getModel() is stored here, so highlight lookups keep using that model; the app mode is
	 * likewise read only once.
	 */
	public ADDefaultTableCellRenderer(ViewPanel vp) {
		itsViewPanel = vp;
		itsTableModel = vp.getModel();
		itsAppMode = PApplication.itsSeqModule.getAppMode();

	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Runs first, so the highlight colours set further down can replace whatever foreground it
		// chose.
		itsViewPanel.setCustomForegroundColor(this, row, column);

		int cnt = 0;
		int seqno = 0;
		int status = 0;
		int status1 = 0;
		int flag = 0;
		Icon icon = null;
		int[] selrows = table.getSelectedRows();
		boolean b = false;
		// b, d and g mark the status or alternate status column as an icon cell in their modes,
		// while e and f take columns 3 and 2 out of text rendering, f only in a three-column
		// table. The STATUS_COLUMN checks skip a table whose column there is headed "Length".
		if ((column == TableColumns.STATUS_COLUMN)
				&& !(table.getColumnName(TableColumns.STATUS_COLUMN).equals("Length"))
				&& (itsAppMode == 10))
			b = true;
		boolean c = false;
		if ((column == TableColumns.STATUS_COLUMN)
				&& !(table.getColumnName(TableColumns.STATUS_COLUMN).equals("Length"))
				&& (itsAppMode == 9))
			c = true;
		boolean d = false;
		if ((column == TableColumns.ALT_STATUS_COLUMN) && (itsAppMode == 10))
			d = true;
		boolean e = false;
		if ((column == 3) && (itsAppMode == 10))
			e = true;
		boolean f = false;
		int colSize = table.getColumnCount();
		if ((column == 2) && (itsAppMode == 9) && (colSize == 3)
				&& !(table.getColumnName(TableColumns.STATUS_COLUMN).equals("Length")))
			f = true;

		boolean g = false;
		if ((column == TableColumns.STATUS_COLUMN)
				&& !(table.getColumnName(TableColumns.STATUS_COLUMN).equals("Length"))
				&& (itsAppMode == 9))
			g = true;

		TableModel tm = table.getModel();
		String strVal = "";
		// strVal stays "" when the model value is not a String.
		if (tm.getValueAt(row, column) instanceof String)
			strVal = (String) tm.getValueAt(row, column);
		// plain text cells
		if ((column != TableColumns.FIRST_FLAG_COLUMN) && (column != TableColumns.SECOND_FLAG_COLUMN)
				&& (column != TableColumns.THIRD_FLAG_COLUMN) && (column != TableColumns.FOURTH_FLAG_COLUMN)
				&& (!b) && !(g && strVal.equals("TPrbFound"))
				&& (!d || (column != TableColumns.ALT_STATUS_COLUMN)) && (!e) && (!f)) {
			// The highlight column is cast to Integer, so it must hold an Integer; 1 selects the
			// highlight colours, and any other value gives white.
			int seq = ((Integer) itsTableModel.getValueAt(row, TableColumns.HIGHLIGHT_COLUMN))
					.intValue();

			if (seq == 1) {
				setBackground(TableColumns.HIGHLIGHT_BACKGROUND);
				setForeground(TableColumns.HIGHLIGHT_FOREGROUND);
			} else
				setBackground(Color.white);

			// Checks every selected row, so multi-row selections are painted too, on top of the
			// highlight colour.
			for (int i = 0; i < selrows.length; i++) {
				if (row == selrows[i]) {
					setBackground(table.getSelectionBackground());
				}
			}

			// Passing value.toString() makes the parent render the text form; a null value skips
			// the parent and returns this renderer with the colours just set.
			if (g && !value.toString().equals("TPrbFound")) {
				return super.getTableCellRendererComponent(table, value
						.toString(), isSelected, hasFocus, row, column);
			} else {
				if (value == null) {

					return this;
				} else {
					return super.getTableCellRendererComponent(table, value
							.toString(), isSelected, hasFocus, row, column);
				}
			}
		}

		// status cells are drawn as an icon
		JPanel panel = new JPanel();
		// A new panel and label are built on every call, so nothing from the previous icon cell
		// carries over.
		panel.setLayout(new BorderLayout());

		JLabel lbl = new JLabel("", JLabel.CENTER);
		lbl.setMaximumSize(new Dimension(16, 16));
		lbl.setPreferredSize(new Dimension(16, 16));
		lbl.setAlignmentX(Component.CENTER_ALIGNMENT);

		// For b, d and g cells, any status other than STATUS_VALUES[0] and [3] shows Right.gif;
		// later setIcon calls replace earlier ones.
		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& !strVal.equals(StatusStrings.STATUS_VALUES[3])) {
			if (b) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}
		}
		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& !strVal.equals(StatusStrings.STATUS_VALUES[3])) {
			if (d) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}
		}

		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& !strVal.equals(StatusStrings.STATUS_VALUES[3])) {
			if (g) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}
		}

		// In the four flag columns only STATUS_VALUES[2] earns Right.gif; a FIRST_FLAG_COLUMN cell
		// with STATUS_VALUES[3], for example, falls through to the red icon below.
		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& strVal.equals(StatusStrings.STATUS_VALUES[2])) {
			if (column == TableColumns.FOURTH_FLAG_COLUMN) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}

		}

		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& strVal.equals(StatusStrings.STATUS_VALUES[2])) {
			if (column == TableColumns.FIRST_FLAG_COLUMN) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}

		}

		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& strVal.equals(StatusStrings.STATUS_VALUES[2])) {
			if (column == TableColumns.THIRD_FLAG_COLUMN) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);
				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}

		}

		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& strVal.equals(StatusStrings.STATUS_VALUES[2])) {
			if (column == TableColumns.SECOND_FLAG_COLUMN) {
				ClassLoader cldr = this.getClass().getClassLoader();
				icon = new ImageIcon(cldr.getResource("images/Right.gif"));
				lbl.setIcon(icon);

				if (row == table.getSelectedRow()) {
					panel.setBackground(table.getSelectionBackground());
				}
			}
		}

		// STATUS_VALUES[3] and STATUS_VALUES[0] apply to every icon cell, giving Right_red.gif and
		// Close.gif respectively, each with one-space text.
		if (!strVal.equals(StatusStrings.STATUS_VALUES[0])
				&& strVal.equals(StatusStrings.STATUS_VALUES[3])) {
			ClassLoader cldr = this.getClass().getClassLoader();
			Icon icon1 = new ImageIcon(cldr
					.getResource("images/Right_red.gif"));
			lbl.setText(" ");
			lbl.setIcon(icon1);
		}

		if (strVal.equals(StatusStrings.STATUS_VALUES[0])) {
			ClassLoader cldr = this.getClass().getClassLoader();
			Icon icon2 = new ImageIcon(cldr.getResource("images/Close.gif"));
			lbl.setText(" ");
			lbl.setIcon(icon2);
		}

		// Checked last, so in a g cell holding "TPrbFound" this icon replaces any set above.
		if (g && strVal.equals("TPrbFound")) {
			ClassLoader cldr = this.getClass().getClassLoader();
			icon = new ImageIcon(cldr
					.getResource("images/Tiling-Probes-new.gif"));
			lbl.setIcon(icon);
			if (row == table.getSelectedRow()) {
				panel.setBackground(table.getSelectionBackground());
			}
		}

		panel.add(lbl);
		int seq = 0;
		seq = ((Integer) itsTableModel.getValueAt(row, TableColumns.HIGHLIGHT_COLUMN))
				.intValue();

		// This block decides the panel's final background and replaces the selection colour set in
		// the branches above; selected rows get that colour back in the loop that follows.
		if (seq == 1) {
			panel.setBackground(TableColumns.HIGHLIGHT_BACKGROUND);
			panel.setForeground(TableColumns.HIGHLIGHT_FOREGROUND);
		} else
			panel.setBackground(Color.white);
		for (int i = 0; i < selrows.length; i++) {
			if (row == selrows[i]) {
				panel.setBackground(table.getSelectionBackground());
			}
		}
		return panel;

	}
}
