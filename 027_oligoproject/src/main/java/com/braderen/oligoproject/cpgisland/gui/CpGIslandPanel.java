/*
 * Shows a sortable results table and lets the user pick one row, whose columns 1 and 2 appear as
 * From and To in read-only text fields. The constructor gives the table header to the model,
 * installs the sort header renderer, creates the widgets in init and then places them in
 * setLayout. The select and unselect buttons start disabled; each gets a
 * CpGIslandPanelActionListener bound to this panel. The actions method tells the two buttons apart
 * by their action command. Outside code can preselect the first row with either setFromToPosition
 * overload, and can show a message in the status label through setStatus.
 */
package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Panel for CpGIsland selection.
 * 
 */
public class CpGIslandPanel extends ViewPanel {

    /***************************************************************************
     * To display the CpGIsland panel.
     **************************************************************************/
    private JLabel itsAccNumLbl;
    private JLabel itsFromLbl;
    private JLabel itsToLbl;
    private JLabel itsStatusLabel;
    /**
     * These three fields are read-only and take the panel's background, so they read like labels;
     * only code sets their text.
     */
    private JTextField itsAccNumTxtFld;
    private JTextField itsFromTxtFld;
    private JTextField itsToTxtFld;
    private JButton itsSelectCpGBtn;
    private JButton itsUnSelectCpGBtn;


    /**
     * 
     * @see ViewPanel#ViewPanel(PDefaultTableModel)
     */
    public CpGIslandPanel(PDefaultTableModel dtm) {
        super(dtm);

        // The header is handed to the model so the model can register for header events on it.
        JTableHeader local_header = this.itsTable.getTableHeader();

        this.itsTableModel.addHeaderListener(local_header);

        // This runs after super(dtm) has built itsTable, because it walks that table's columns.
        this.setHeaderImages();

        // init must run before setLayout, since setLayout adds the components init creates; a
        // Swing container rejects a null component.
        this.init();

        // This calls the private no-argument overload, not Container.setLayout(LayoutManager).
        this.setLayout();

    }


    // Set up the upper label panel, button panel, and the numbered panel.
    private void init() {
        this.itsAccNumLbl = new JLabel(MenuBundle
                .getValue("ACCESSIONNUMBER_LABEL"));
        this.itsFromLbl = new JLabel(MenuBundle.getValue("FROM_LBL"));
        this.itsToLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
        this.itsStatusLabel = new JLabel("");
        // Status text is always drawn in the error colour, so the label mainly reports problems.
        this.itsStatusLabel.setForeground(GUIConstants.ERROR_COLOR);

        this.itsAccNumTxtFld = new JTextField(10);
        this.itsAccNumTxtFld.setEditable(false);

        // Making the selection colour equal the background hides the highlight while the text
        // stays selectable in black.
        this.itsAccNumTxtFld.setSelectionColor(this.getBackground());
        this.itsAccNumTxtFld.setBackground(this.getBackground());
        this.itsAccNumTxtFld.setSelectedTextColor(Color.black);

        this.itsFromTxtFld = new JTextField(5);
        this.itsFromTxtFld.setEditable(false);

        this.itsFromTxtFld.setSelectionColor(this.getBackground());
        this.itsFromTxtFld.setBackground(this.getBackground());
        this.itsFromTxtFld.setSelectedTextColor(Color.black);

        this.itsToTxtFld = new JTextField(5);
        this.itsToTxtFld.setEditable(false);

        this.itsToTxtFld.setSelectionColor(this.getBackground());
        this.itsToTxtFld.setBackground(this.getBackground());
        this.itsToTxtFld.setSelectedTextColor(Color.black);

        this.itsSelectCpGBtn = new JButton(MenuBundle
                .getValue("SELECT_CPGISLAND_BTN"));
        // Not default-capable, so pressing Enter in the window never fires this button.
        this.itsSelectCpGBtn.setDefaultCapable(false);
        // Starts disabled; setFromToPosition or the unselect branch of actions enables it later.
        this.itsSelectCpGBtn.setEnabled(false);
        this.itsSelectCpGBtn
                .addActionListener(new CpGIslandPanelActionListener(this));

        this.itsUnSelectCpGBtn = new JButton(MenuBundle
                .getValue("UNSELECT_CPGISLAND_BTN"));
        this.itsUnSelectCpGBtn.setDefaultCapable(false);
        this.itsUnSelectCpGBtn.setEnabled(false);
        this.itsUnSelectCpGBtn
                .addActionListener(new CpGIslandPanelActionListener(this));

        // A fresh list selection model replaces the table's own; single selection makes
        // getSelectedRow the only chosen row.
        this.itsTable.setSelectionModel(new JList().getSelectionModel());
        this.itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }


    // Place the panels in the viewport.
    private void setLayout() {
        JPanel topPanel;
        JPanel budgetsPanel;

        // Set up the top panel with the accession number, the from and to
        // fields and the select button.

        JPanel accNumPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

        accNumPnl.add(this.itsAccNumLbl);
        accNumPnl.add(this.itsAccNumTxtFld);

        JPanel fromPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        fromPnl.add(this.itsFromLbl);
        fromPnl.add(this.itsFromTxtFld);

        JPanel toPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        toPnl.add(this.itsToLbl);
        toPnl.add(this.itsToTxtFld);

        // The button panel is right-aligned so the button stays at the far end of the top row.
        JPanel button_panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        button_panel.add(this.itsSelectCpGBtn);

        // To display status.
        JPanel statusPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JPanel statusTemp = new JPanel();
        statusTemp.setLayout(new BoxLayout(statusTemp, BoxLayout.X_AXIS));
        statusTemp.add(new JLabel(MenuBundle.getValue("STATUS_LBL") + " "));
        statusTemp.add(this.itsStatusLabel);

        statusPnl.add(statusTemp);

        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.add(accNumPnl);
        topPanel.add(Box.createHorizontalGlue());
        topPanel.add(fromPnl);
        topPanel.add(Box.createHorizontalGlue());
        topPanel.add(toPnl);
        topPanel.add(Box.createHorizontalGlue());
        // BoxLayout divides spare width equally among glues. Of the six glues here, three sit just
        // before the button panel, so half of any extra width lands there. For example, 120 spare
        // pixels put 60 before the button.
        topPanel.add(Box.createHorizontalGlue());
        topPanel.add(Box.createHorizontalGlue());
        topPanel.add(button_panel);

        JScrollPane scrollPane = new JScrollPane(this.itsTable);

        budgetsPanel = new JPanel();
        budgetsPanel.setLayout(new BoxLayout(budgetsPanel, BoxLayout.X_AXIS));

        // Table placed inside a scroll panel.
        budgetsPanel.add(scrollPane);

        // The panel stacks three rows from top to bottom: fields and button, then status, then the
        // scrolling table.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(topPanel);
        this.add(statusPnl);
        this.add(scrollPane);
    }


    /**
     * Displays the accession number in the text field.
     */
    public void setAccessionNumber(String a_aNum) {
        this.itsAccNumTxtFld.setText(a_aNum);
    }


    /**
     * Selects the first row and sets the From and To values from it.
     */
    public void setFromToPosition() {
        // Precondition: the table has at least one row, or the selection call throws
        // IllegalArgumentException. Columns 1 and 2 of row 0 are read as From and To.
        this.itsTable.addRowSelectionInterval(0, 0);
        this.itsFromTxtFld.setText(this.itsTable.getValueAt(0, 1).toString());
        this.itsToTxtFld.setText(this.itsTable.getValueAt(0, 2).toString());
        // After a preset, only unselect is offered until the user clears the choice.
        this.itsSelectCpGBtn.setEnabled(false);
        this.itsUnSelectCpGBtn.setEnabled(true);
    }


    /**
     * Selects the first row and sets the passed From and To values.
     */
    public void setFromToPosition(int row, int from, int to) {
        // Same selection and button state as the other overload, but the shown values come from
        // the arguments. For example, from=120 and to=480 display "120" and "480".
        this.itsTable.addRowSelectionInterval(0, 0);
        this.itsFromTxtFld.setText(new Integer(from).toString());
        this.itsToTxtFld.setText(new Integer(to).toString());
        this.itsSelectCpGBtn.setEnabled(false);
        this.itsUnSelectCpGBtn.setEnabled(true);
    }


    /**
     * Returns the select button.
     */
    public JButton getSelectBtn() {
        return this.itsSelectCpGBtn;
    }


    /**
     * Returns the unselect button.
     */
    public JButton getUnSelectBtn() {
        return this.itsUnSelectCpGBtn;
    }


    /**
     * Returns the FromTxtFld.
     */
    public JTextField getFromTxtFld() {
        return this.itsFromTxtFld;
    }


    /**
     * Returns the ToTxtFld.
     */
    public JTextField getToTxtFld() {
        return this.itsToTxtFld;
    }


    /**
     * Displays the status.
     */
    public void setStatus(String status) {
        this.itsStatusLabel.setText(status);
    }


    // Select and unselect button listener.
    final void actions(ActionEvent e) {

        // A button's action command defaults to its text, so comparing it with the bundle label
        // tells select from unselect.
        if (e.getActionCommand().equals(
                MenuBundle.getValue("SELECT_CPGISLAND_BTN"))) {

            // A row must be selected: otherwise getSelectedRow returns -1 and the model lookup
            // fails. The view row index is passed to the model as-is.
            this.itsFromTxtFld.setText(this.itsTable
                    .getModel()
                    .getValueAt(this.itsTable.getSelectedRow(), 1).toString());
            this.itsToTxtFld.setText(this.itsTable.getModel().getValueAt(

            this.itsTable.getSelectedRow(), 2).toString());

            // The select button is left enabled here, so the user can pick another row and select
            // again.
            this.itsUnSelectCpGBtn.setEnabled(true);

        }

        if (e.getActionCommand().equals(
                MenuBundle.getValue("UNSELECT_CPGISLAND_BTN"))) {

            // Unselect clears both positions and swaps which button is enabled.
            this.itsFromTxtFld.setText("");
            this.itsToTxtFld.setText("");
            this.itsSelectCpGBtn.setEnabled(true);
            this.itsUnSelectCpGBtn.setEnabled(false);
        }

    }


    /**
     * Sets the sort header images.
     */
    protected void setHeaderImages() {
        // The cast assumes the table's model is a PDefaultTableModel; one renderer instance serves
        // every column.
        SortButtonRenderer renderer = ((PDefaultTableModel) this.itsTable
                .getModel()).getHeaderRenderer();

        for (int i = 0; i < this.itsTable.getModel().getColumnCount(); i++) {
            TableColumn column = this.itsTable.getColumnModel().getColumn(i);
            column.setHeaderRenderer(renderer);

            // Each column index gets the up and down arrow images, with an empty string as the
            // third argument.
            renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        }
    }

}
