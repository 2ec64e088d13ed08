/*
 * Builds a probe results panel: a table whose relative-position column (captured at construction
 * as view column 11) can be hidden and shown again at view index 4, rows shaded by the name in
 * their first model column, and a footer. The footer holds a status line, a read-only accession
 * number field and the alternative, secondary-structure and error-result buttons. The constructor
 * relies on the inherited table already having at least twelve columns. hideColumn and showColumn
 * then take that one column out of the view and put it back, while the table model stays
 * unchanged.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

public class ADProbePanel extends ProbePanel{
    private JTextField itsAccnNumTxtFld;
    /**
     * Kept so the same TableColumn object can be put back after removeColumn, which keeps its
     * model index and width.
     */
    private TableColumn itsRelPosCol;
    JButton itsErrorBtn;
    protected boolean isShowErrorResultBtn = true;
    
    public ADProbePanel(PDefaultTableModel tableModel, TopFrame topFrame){
        super(tableModel, topFrame);
        // Runs before any hiding, so view index 11 here is the twelfth column of the freshly built
        // table.
        itsRelPosCol = itsTable.getColumnModel().getColumn(11);
        setColWidth(itsTable);
    }
    
    public void hideColumn(){
        // Acts only when all twelve columns are shown, so a second call in a row does nothing.
        if(itsTable.getColumnCount() == 12){
            itsTable.removeColumn(itsRelPosCol);
        }
    }
    
    public void showColumn(){
        // addColumn puts the column at the end (view index 11), so it is then moved to index 4.
        // For example, 11 visible columns become 12 and the restored column ends up fifth.
        if(itsTable.getColumnCount() == 11){
            itsTable.addColumn(itsRelPosCol);
            itsTable.moveColumn(11, 4);
        }else if(itsTable.getColumnModel().getColumn(11) == itsRelPosCol){
            itsTable.moveColumn(11, 4);            
        }
    }
    
    @Override
    protected JPanel createErrorPanel(){
        itsErrorBtn = new JButton("Error Result...");
        itsAccnNumTxtFld = new JTextField(12);
        itsAccnNumTxtFld.setEditable(false);
        // The selection colour matches the panel background and selected text stays black, so
        // selecting the accession number shows no highlight.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);
        
        JPanel accnumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accnumPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accnumPanel.add(itsAccnNumTxtFld);

        JPanel errorPanel = new JPanel();
        errorPanel.setLayout(new BorderLayout());
        JLabel statusLabel = new JLabel("  "+MenuBundle.getValue("STATUS_LBL")+" ");
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        errorPanel.add(statusLabel, BorderLayout.WEST);
        errorPanel.add(itsErrorLabel, BorderLayout.CENTER);

        // Replaces the inherited button panel with one holding these three buttons, right-aligned
        // in this order.
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsBtnPanel.add(itsAltBtn);
        itsBtnPanel.add(itsSecStructBtn);
        itsBtnPanel.add(itsErrorBtn);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(itsBtnPanel, BorderLayout.EAST);
        bottomPanel.add(accnumPanel, BorderLayout.WEST);

        // Stacks the status row above the row that holds the accession number and the buttons.
        JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
        rootPanel.add(errorPanel);
        rootPanel.add(bottomPanel);
        return rootPanel;
    }

    @Override
    protected void setForegroundColor(Component component, int row, int column){
        String value = (String)itsTableModel.getValueAt(row, 0);
        String col_name=(String)itsTableModel.getValueAt(row, 0);
        // The test reads the row's first model column, not the cell being painted. A name with a
        // hyphen but neither ANTI nor JUNCTION in any case gets a grey background. For example,
        // "Exon1-2" is grey, while "Exon1-Junction" and "Probe1" are white.
        if(col_name.indexOf("-")>-1 && col_name.toUpperCase().indexOf("ANTI")==-1 && col_name.toUpperCase().indexOf("JUNCTION")==-1){
            component.setBackground(Color.pink);
            component.setBackground(Color.lightGray);
        }else{
            component.setBackground((Color.white));
        }
    }
    
    public void setAccessionNumber(String directory){
        itsAccnNumTxtFld.setText(directory);        
    }
    
    public void setToolTip(String directory){
        itsAccnNumTxtFld.setToolTipText(directory);
    }
    
    /**
     * The first column gets a preferred width of 100 and every other column 50, covering all
     * columns present at construction.
     */
    private void setColWidth(JTable table) {
        TableColumn column = null;
        for (int i = 0; i < table.getColumnCount(); i++) {
            column = table.getColumnModel().getColumn(i);
            if (i == 0)
                column.setPreferredWidth(100);
            else
                column.setPreferredWidth(50);
        }
    }

    public void setShowErrorResultBtn(boolean isShowErrorResultBtn) {
        this.isShowErrorResultBtn = isShowErrorResultBtn;
    }
    
    public JButton getErrorResultBtn(){
        return itsErrorBtn;
    }
}
