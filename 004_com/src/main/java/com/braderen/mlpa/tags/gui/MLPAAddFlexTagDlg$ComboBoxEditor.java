package com.braderen.mlpa.tags.gui;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor offering every key of the owner's tag database in a combo box.
 */
class MLPAAddFlexTagDlg$ComboBoxEditor extends AbstractCellEditor implements TableCellEditor
{
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$ComboBoxEditor(final MLPAAddFlexTagDlg dlg) {
        super();
        this.owner = dlg;
    }
    
    public Component getTableCellEditorComponent(final JTable table, final Object o, final boolean b, final int n, final int n2) {
        // The array follows the key set iteration order; getCellEditorValue relies on the same
        // order to map an index back to a key.
        final String[] array = new String[this.owner.itsTAGDB.keySet().size()];
        int n3 = 0;
        final Iterator<String> iterator = this.owner.itsTAGDB.keySet().iterator();
        while (iterator.hasNext()) {
            array[n3++] = iterator.next();
        }
        final MLPAAddFlexTagDlg$WideComboBox owner = new MLPAAddFlexTagDlg$WideComboBox(this.owner, array);
        owner.addActionListener(new MLPAAddFlexTagDlg$TAGComboBoxAction(this.owner));
        return owner;
    }
    
    public Object getCellEditorValue() {
        final int selectedRow = this.owner.itsTagTable.getSelectedRow();
        // The stored index for the selected row, keyed by the row number as a string, for example
        // "3"; a row with no entry gives null and the unboxing fails.
        final Integer n = (Integer)this.owner.itsComboBoxIndex.get(new StringBuilder(String.valueOf(selectedRow)).toString());
        final String[] array = new String[this.owner.itsTAGDB.keySet().size()];
        int n2 = 0;
        final Iterator<String> iterator = this.owner.itsTAGDB.keySet().iterator();
        while (iterator.hasNext()) {
            array[n2] = iterator.next();
            ++n2;
        }
        return array[n];
    }
}
