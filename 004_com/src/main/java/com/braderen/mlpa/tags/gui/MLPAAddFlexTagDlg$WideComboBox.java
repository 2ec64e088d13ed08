package com.braderen.mlpa.tags.gui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose popup can be wider than the box itself.
 */
class MLPAAddFlexTagDlg$WideComboBox extends JComboBox
{
    private boolean itsWide;
    private boolean islayOut;
    final MLPAAddFlexTagDlg owner;
    
    public MLPAAddFlexTagDlg$WideComboBox(final MLPAAddFlexTagDlg dlg) {
        super();
        this.itsWide = true;
        this.islayOut = false;
        this.owner = dlg;
    }
    
    public MLPAAddFlexTagDlg$WideComboBox(final MLPAAddFlexTagDlg dlg, final Object[] array) {
        super(array);
        this.itsWide = true;
        this.islayOut = false;
        this.owner = dlg;
    }
    
    public MLPAAddFlexTagDlg$WideComboBox(final MLPAAddFlexTagDlg dlg, final Vector vector) {
        super(vector);
        this.itsWide = true;
        this.islayOut = false;
        this.owner = dlg;
    }
    
    public MLPAAddFlexTagDlg$WideComboBox(final MLPAAddFlexTagDlg dlg, final ComboBoxModel comboBoxModel) {
        super(comboBoxModel);
        this.itsWide = true;
        this.islayOut = false;
        this.owner = dlg;
    }
    
    public boolean isWide() {
        return this.itsWide;
    }
    
    public void setWide(final boolean itsWide) {
        this.itsWide = itsWide;
    }
    
    /**
     * The flag marks that layout is running, so getSize returns the true size then; finally clears
     * it even if layout throws.
     */
    public void doLayout() {
        try {
            this.islayOut = true;
            super.doLayout();
        }
        finally {
            this.islayOut = false;
        }
    }
    
    /**
     * Outside layout a wide box reports at least its preferred width, letting the popup widen to
     * the longest item, for example 180 instead of 120.
     */
    public Dimension getSize() {
        final Dimension size = super.getSize();
        if (!this.islayOut && this.isWide()) {
            size.width = Math.max(size.width, this.getPreferredSize().width);
        }
        return size;
    }
}
