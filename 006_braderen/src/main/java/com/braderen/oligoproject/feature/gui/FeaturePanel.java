/*
 * Builds a Swing view of a feature table, inherited as itsTable, with a read-only accession number
 * field, a status line and a tabbed pane holding Details, Combination and View tabs. Each full
 * constructor runs init() to create the buttons, the field and the tabbed pane and to register
 * listeners, then runs setLayout() to assemble them, so init() must come first. The Combination
 * tab shows itsCombinationTableModel, which this panel shares with its action and change
 * listeners. Those listeners read and toggle this panel's package-private fields. Application mode
 * 2 decides whether the remove button is shown and how addExonProbePanel rebuilds the tabs.
 */
package com.braderen.oligoproject.feature.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class FeaturePanel extends com.braderen.oligoproject.general.gui.ViewPanel {
    /**
     * Holds either the remove button or the view-exon button. addViewExonBtn and
     * removeExonProbePanel swap its contents.
     */
    JPanel itsBtnPanel;

    JPanel itsSelectBtnPanel;

    String itsSeq;

    PDefaultTableModel itsCombinationTableModel;

    private final int FEATURE_NO_POS = 4;

    JButton itsRemFeatBtn;

    JButton itsSelectAllBtn;

    JButton itsCancelAllBtn;

    JTabbedPane itsPane;

    JTextField itsAccnNumTxtFld;

    TopFrame itsTopFrame;

    public JTextField itsTextField;

    public IntegerField itsIntegerField;

    JLabel itsStatusLabel;

    JPanel itsStatusPanel;

    public final int EXON_COMBINATION = 1;

    public JLabel getStatusLabel() {
        return itsStatusLabel;
    }

    public JTable getFeatureTable() {
        return itsTable;
    }

    /**
     * trim() runs on the argument, so a null text throws NullPointerException.
     */
    public void setStatusLabelTxt(String txt) {
        itsStatusLabel.setText(txt.trim());
    }

    public FeaturePanel(PDefaultTableModel tableModel, TopFrame topFrame) {
        super(tableModel);
        itsTopFrame = topFrame;
        init();
        setLayout();
    }

    /**
     * The remove button starts enabled only when the feature model already has rows.
     */
    public FeaturePanel(PDefaultTableModel tableModel, PDefaultTableModel combinationTableModel,
            TopFrame topFrame) {
        super(tableModel);
        itsCombinationTableModel = combinationTableModel;
        itsTopFrame = topFrame;
        init();
        setLayout();
        if (tableModel.getRowCount() > 0)
            itsRemFeatBtn.setEnabled(true);
        else
            itsRemFeatBtn.setEnabled(false);
    }

    public FeaturePanel(TopFrame topFrame) {

    }

    private void init() {

        try {
            itsRemFeatBtn = new javax.swing.JButton();
            new javax.swing.JTextField().setColumns(10);

            itsAccnNumTxtFld = new javax.swing.JTextField(8);
            itsAccnNumTxtFld.setEditable(false);

            // The selection colour and background both match the panel, so the read-only field
            // blends in and selecting text shows no highlight.
            itsAccnNumTxtFld.setSelectionColor(this.getBackground());
            itsAccnNumTxtFld.setBackground(this.getBackground());

            itsAccnNumTxtFld.setSelectedTextColor(java.awt.Color.black);
            // The change listener keeps this same Vector object and tests it for emptiness on each
            // tab switch.
            Vector vector = itsCombinationTableModel.getDataVector();

            itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
            itsCancelAllBtn = new JButton(MenuBundle.getValue("EDIT_CANCELALL"));
            // Gives Cancel all the same preferred size as Select all, so the two buttons match.
            itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());

            // Register listeners
            FeaturePanelActionListener actionListener = new FeaturePanelActionListener(this);
            itsSelectAllBtn.addActionListener(actionListener);
            itsCancelAllBtn.addActionListener(actionListener);

            itsPane = new JTabbedPane();
            itsPane.addChangeListener(new FeaturePanelChangeListener(this, vector));

        } catch (java.lang.Exception exc) {
            exc.printStackTrace();
        }
    }

    protected JPanel createStatusPanel() {

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        // A single space gives the label a non-zero height while no status is shown.
        itsStatusLabel = new JLabel(" ");
        itsStatusLabel.setForeground(Color.blue);

        panel.add(statusLabel, BorderLayout.WEST);
        panel.add(itsStatusLabel, BorderLayout.CENTER);
        // Kept so that hideStatusAndCombination and showStatusAndCombination can toggle this panel
        // later. They need setLayout to have run first.
        itsStatusPanel = panel;
        return panel;

    }

    public void setAccessionNumber(String txt) {
        itsAccnNumTxtFld.setText(txt);
    }

    public JButton getRemBtn() {
        return itsRemFeatBtn;
    }

    public JTextField getAccNoTxtField() {
        return itsAccnNumTxtFld;
    }

    /**
     * enable/disable the remove button.
     */
    @Override
    public void setEnabled(boolean status) {
        itsRemFeatBtn.setEnabled(status);
    }

    /**
     * Hide the status panel.
     */
    public void hideStatusAndCombination() {
        itsStatusPanel.hide();
    }

    /**
     * Show the status panel.
     */
    public void showStatusAndCombination() {
        itsStatusPanel.show();

    }

    private void setLayout() {

        JPanel accNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accNoPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accNoPanel.add(itsAccnNumTxtFld);

        itsSelectBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsSelectBtnPanel.add(itsSelectAllBtn);
        itsSelectBtnPanel.add(itsCancelAllBtn);

        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // In application mode 2 the remove button is never placed in the button row.
        if (itsTopFrame.getApp().getAppMode() != 2)
            itsBtnPanel.add(itsRemFeatBtn);

        JPanel panel_1 = new JPanel();
        panel_1.setLayout(new BoxLayout(panel_1, BoxLayout.X_AXIS));
        panel_1.add(accNoPanel);
        // The glue takes up the spare width, pushing the button panel to the right edge and
        // keeping the accession field on the left.
        panel_1.add(Box.createHorizontalGlue());
        panel_1.add(Box.createHorizontalGlue());
        panel_1.add(Box.createHorizontalGlue());
        panel_1.add(itsBtnPanel);

        JPanel panel_2 = new JPanel();
        panel_2.setLayout(new BoxLayout(panel_2, BoxLayout.Y_AXIS));
        panel_2.add(panel_1);
        panel_2.add(createStatusPanel());

        JScrollPane panel_3 = new JScrollPane(itsTable);

        JPanel scrollPanel = new JPanel();
        scrollPanel.setLayout(new BoxLayout(scrollPanel, BoxLayout.X_AXIS));
        scrollPanel.add(panel_3);

        JPanel combinationPanel = getExonCombinationPanel();

        // The tab order fixes the indices that the change listener and addExonProbePanel rely on:
        // Details is 0, Combination is 1 and View is 2.
        itsPane.add("Details", scrollPanel);
        itsPane.add("Combination", combinationPanel);
        itsPane.add("View", new JPanel());

        // Caps the details table area at 300 pixels high inside the vertical box.
        scrollPanel.setMaximumSize(new java.awt.Dimension(1600, 300));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        itsTable.setRowSelectionAllowed(true);

        add(panel_2);
        add(itsPane);
        itsPane.setSelectedIndex(0);

    }

    /**
     * Return the panel for the exon combination view.
     */
    private JPanel getExonCombinationPanel() {
        // Each call builds a new JTable over the same shared combination model, so rows and
        // checkbox states stay in step across rebuilds.
        JTable table = new JTable(itsCombinationTableModel);
        JPanel panel_4 = null;
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // Column 0 holds the Boolean selection flag toggled by Select all and Cancel all, so
            // it is kept narrow.
            if (i == 0)
                column.setPreferredWidth(20);
            else
                column.setPreferredWidth(250);
        }

        JScrollPane combinationPanel = new JScrollPane(table);
        table.getTableHeader().setReorderingAllowed(false);

        panel_4 = new JPanel(new BorderLayout());
        // A Swing component has only one parent, so adding the select-button panel here detaches
        // it from any earlier combination panel.
        panel_4.add(itsSelectBtnPanel, BorderLayout.NORTH);
        panel_4.add(combinationPanel, BorderLayout.CENTER);

        return panel_4;
    }

    /**
     * Add the oligo combination and view panels.
     */
    public void addExonProbePanel(JPanel panel) {
        // In mode 2 the tabs after Details are replaced with a new Combination tab and the given
        // panel as View. Otherwise Combination and View are dropped.
        if (itsTopFrame.getApp().getAppMode() == 2) {
            if (itsPane.getComponentCount() <= 3) {

                JPanel panel_1 = getExonCombinationPanel();

                // When the feature table is empty, no combinations can apply, so the shared model
                // is cleared.
                if (itsTable.getRowCount() == 0)
                    itsCombinationTableModel.deleteAllRows();

                if (itsPane.getTabCount() == 2)
                    itsPane.remove(1);

                // Index 2 is removed before index 1 so that index 1 still refers to Combination.
                // For example, Details, Combination and View become just Details before the new
                // tabs are added.
                if (itsPane.getTabCount() == 3) {
                    itsPane.remove(2);
                    itsPane.remove(1);
                }
                itsPane.add("Combination", panel_1);
                itsPane.add("View", panel);

                if (itsTable.getRowCount() == 0) {
                    itsCombinationTableModel.deleteAllRows();
                    itsCombinationTableModel.fireTableDataChanged();
                }

                itsRemFeatBtn.setEnabled(false);
            }
        } else {
            // Index 2 is removed first so the second removal still finds Combination at index 1,
            // leaving only Details.
            if (itsPane.getComponentCount() <= 3) {
                itsPane.remove(2);
                itsPane.remove(1);

            }
            itsRemFeatBtn.setEnabled(false);
        }
    }

    public void removeExonProbePanel(JPanel panel) {
        // Suppose the tabs are Details, Combination and the given panel. The first removal drops
        // Combination, which moves the panel to index 1. The panel is then found there and
        // removed, leaving Details alone.
        if (itsTopFrame.getApp().getAppMode() != 2) {
            if (itsPane.getTabCount() > 1)
                itsPane.remove(1);
            if (itsPane.indexOfComponent(panel) > -1) {
                itsPane.remove(1);
                itsBtnPanel.removeAll();
                itsBtnPanel.add(itsRemFeatBtn);
            }
            // After any removal the button row holds only the remove button, replacing a view-exon
            // button if one was there.
            itsBtnPanel.removeAll();
            itsBtnPanel.add(itsRemFeatBtn);
        }
    }

    JButton itsViewExonBtn;

    /**
     * The button is stored in every case. It is shown only while the pane has all three tabs;
     * otherwise the remove button takes its place.
     */
    public void addViewExonBtn(JButton button) {
        itsViewExonBtn = button;
        if (itsPane.getTabCount() == 3) {
            itsBtnPanel.removeAll();
            itsBtnPanel.add(itsViewExonBtn);

        } else {
            itsBtnPanel.removeAll();
            itsBtnPanel.add(itsRemFeatBtn);
        }
    }

    public JTabbedPane getTabbedPane(){
        return itsPane;
    }
}
