/*
 * Draws a table header cell as a panel of two stacked buttons: the upper one shows the column
 * title and the lower one shows the subtitle, with an icon for the column's sort state. The state
 * and images come from SortButtonRenderer: no state picks the plain image, 1 the down image and 2
 * the up image. The cell of pushedColumn is drawn pressed.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ColumnHeader;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

public class HeaderUnitSortButtonRenderer extends SortButtonRenderer {

    private ColumnHeader itsUnitModel = null;

    public HeaderUnitSortButtonRenderer() {
    }

    /**
     * Registers the plain, down and up images of aUnitModel for column i.
     */
    public HeaderUnitSortButtonRenderer(ColumnHeader aUnitModel, int i) {
        itsUnitModel = aUnitModel;
        setImages(i, itsUnitModel.getPlainImage(), itsUnitModel.getDownImage(), itsUnitModel.getUpImage());
    }

    public void setHeaderUnitModel(ColumnHeader aUnitModel) {
        itsUnitModel = aUnitModel;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // A new panel and title button are built on each call, but the sort-state buttons are
        // shared by all columns, so their icons are reset on every call.
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridLayout(0, 1));
        // This renderer itself serves as the sort-state button when the state is neither 1 nor 2.
        JButton jbutton1 = this;
        Object obj = (Integer) state.get(new Integer(column));

        // No sort state for this column
        if (obj == null) {
            // Keys are checked in turn: a key that does not match clears the icon, and the
            // matching key sets the plain image and stops. A column missing from imageMap
            // therefore ends with a blank icon, and with an empty imageMap the icon keeps whatever
            // the last cell drawn set.
            Set set1 = imageMap.keySet();
            Iterator iterator1 = set1.iterator();
            while (iterator1.hasNext()) {
                Integer integer = (Integer) iterator1.next();
                if (column == integer) {
                    HashMap hashmap = (HashMap) imageMap.get(integer);
                    plainButton.setIcon((ImageIcon) hashmap.get("PlainImage"));
                    break;
                } else {
                    plainButton.setIcon(new ImageIcon(""));
                }
            }
            jbutton1 = plainButton;
        } else {
            // State 1: down arrow
            if (((Integer) obj).intValue() == 1) {
                Set set2 = imageMap.keySet();
                Iterator iterator2 = set2.iterator();
                while (iterator2.hasNext()) {
                    Integer integer = (Integer) iterator2.next();
                    if (column == integer) {
                        HashMap hashmap = (HashMap) imageMap.get(integer);
                        downButton.setIcon((ImageIcon) hashmap.get("DownImage"));
                        break;
                    } else {
                        downButton.setIcon(null);
                    }
                }
                jbutton1 = downButton;
            }

            // State 2: up arrow
            if (((Integer) obj).intValue() == 2) {
                Set set3 = imageMap.keySet();
                Iterator iterator3 = set3.iterator();
                while (iterator3.hasNext()) {
                    Integer integer = (Integer) iterator3.next();
                    if (column == integer) {
                        HashMap hashmap = (HashMap) imageMap.get(integer);

                        upButton.setIcon((ImageIcon) hashmap.get("UpImage"));
                        break;
                    } else {
                        upButton.setIcon(null);
                    }
                }
                jbutton1 = upButton;
            }
        }
        // The title and sort-state buttons are both set pressed and armed for the clicked column,
        // so they show the press together.
        boolean flag = column == pushedColumn;
        JButton textButton = new JButton();
        textButton.setBorder(BorderFactory.createEmptyBorder());

        jbutton1.setBorder(BorderFactory.createEmptyBorder());
        jbutton1.getModel().setPressed(flag);
        jbutton1.getModel().setArmed(flag);

        textButton.getModel().setPressed(flag);
        textButton.getModel().setArmed(flag);

        String vshead = null;
        // ColumnHeader values show the label on the text button and the unit on the sort button; any
        // other value shows its toString on both and must not be null.
        if (value instanceof ColumnHeader) {
            vshead = ((ColumnHeader) value).getTitle();
            String vssub = ((ColumnHeader) value).getSubtitle();
            // The sort-state button keeps the current font name and style but uses 10 points.
            jbutton1.setFont(new Font(jbutton1.getFont().getFontName(), jbutton1.getFont().getStyle(), 10));
            jbutton1.setAlignmentX(Component.LEFT_ALIGNMENT);
            jbutton1.setText(vssub);

            textButton.setText(vshead);
        } else {
            jbutton1.setFont(new Font(jbutton1.getFont().getFontName(), jbutton1.getFont().getStyle(), 10));
            jbutton1.setAlignmentX(Component.LEFT_ALIGNMENT);
            jbutton1.setText(value.toString());
            textButton.setText(value.toString());
        }
        jpanel.add(textButton);
        jpanel.add(jbutton1);
        jpanel.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return jpanel;

    }

}
