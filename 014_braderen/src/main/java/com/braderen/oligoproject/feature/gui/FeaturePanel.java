/*
 * Builds a panel that shows a read-only accession number, a status line and a tabbed pane holding
 * the feature table ("Details"), an exon combination table with Select All and Cancel All buttons
 * ("Combination") and a "View" tab. Each constructor that takes table models calls init and then
 * setLayout, since setLayout places the buttons, field and tabbed pane that init creates.
 * BtnListener sets the checkbox column of every combination row and writes each new status to the
 * exon combination database module. The add and remove methods for the exon probe panel and the
 * View Exon button rebuild the tabs and the button panel, and what they do depends on whether the
 * application mode is 2.
 */
package com.braderen.oligoproject.feature.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.IntegerField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

public class FeaturePanel extends ViewPanel {
    // ----------------- //
    // Data Members
    // ----------------- //
    JPanel itsBtnPanel;
    /**
     * Holds the Select All and Cancel All buttons. setLayout creates it before
     * getExonCombinationPanel puts it at the top of the combination tab. A Swing component has
     * only one parent, so each later call moves it into the newest combination panel.
     */
    JPanel itsSelectBtnPanel;
    String itsSeq;
    /**
     * Shared by every combination JTable built here and by BtnListener, which edits its rows
     * directly.
     */
    PDefaultTableModel itsCombinationTableModel;
    private final int FEATURE_NO_POS = 4;
    // GUI declarations
    JButton itsRemFeatBtn;
    JButton itsSelectAllBtn, itsCancelAllBtn;
    JTabbedPane itsPane;
    JTextField itsAccnNumTxtFld;
    /**
     * Supplies the application mode that chooses the tab layout and the selected sequence used for
     * status updates.
     */
    TopFrame itsTopFrame;
    public JTextField itsTextField;
    public IntegerField itsIntegerField;
    JLabel itsStatusLabel;
    JPanel itsStatusPanel;
    public final int EXON_COMBINATION = 1;
    JButton itsViewExonBtn;

    // ----------------- //
    // Constructors
    // ----------------- //
    public FeaturePanel(PDefaultTableModel defaultTableModel, TopFrame topFrame) {
    	super(defaultTableModel);
    	itsTopFrame=topFrame;
    	// init must run before setLayout, because setLayout adds the components that init creates.
    	init();
    	setLayout();
    }
    
    public FeaturePanel(PDefaultTableModel defaultTableModel, 
    					PDefaultTableModel comboTblModel, 
    					TopFrame topFrame)
    {
        super(defaultTableModel);
        itsCombinationTableModel=comboTblModel;
        itsTopFrame=topFrame;
        init();
        setLayout();
        // The Remove button starts enabled only when the feature table model has at least one row
        // at construction.
        if(defaultTableModel.getRowCount() > 0) {
            itsRemFeatBtn.setEnabled(true);
        } else {
            itsRemFeatBtn.setEnabled(false);
        }
    }

    public FeaturePanel(TopFrame m_topFrame) {
    }

    // ----------------- //
    // Behaviour
    // ----------------- //
    private void init() {
        try {
            itsRemFeatBtn = new JButton();
            new JTextField().setColumns(10);
            itsAccnNumTxtFld = new JTextField(8);
            itsAccnNumTxtFld.setEditable(false);
            // The field has the panel's background and selection colour and black selected text,
            // so selecting its text shows no visible highlight.
            itsAccnNumTxtFld.setSelectionColor(getBackground());
            itsAccnNumTxtFld.setBackground(getBackground());
            itsAccnNumTxtFld.setSelectedTextColor(Color.black);
            // The combination data is passed, together with this panel, to the listener that runs
            // on every tab change.
            final Vector aDataVec = itsCombinationTableModel.getDataVector();
            itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
            itsCancelAllBtn = new JButton(MenuBundle.getValue("EDIT_CANCELALL"));
            // Cancel All gets Select All's preferred size so the two buttons match.
            itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());
            BtnListener aBtnListener = new BtnListener();
            itsSelectAllBtn.addActionListener(aBtnListener);
            itsCancelAllBtn.addActionListener(aBtnListener);
            itsPane = new JTabbedPane();
            itsPane.addChangeListener(new FeaturePanelChangeListener(this, aDataVec));
        } catch(Exception e) {
            // The exception is printed and not rethrown, so any field meant to be assigned after
            // the failing step stays null.
            e.printStackTrace();
        }

    }

    /**
     * Creates a panel that will contain a label showing the status of the
     * selected file.
     * @return JPanel object that contains the status label.
     */
    protected JPanel createStatusPanel() {
        // Create a label that will display the status of the file that is
        // currently being processed.
        JPanel aStatusPanel = new JPanel();
        aStatusPanel.setLayout(new BorderLayout());
        JLabel aStatusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL")+" ");
        // A single space rather than empty text keeps the label's row height before any status is
        // set.
        itsStatusLabel = new JLabel(" ");
        itsStatusLabel.setForeground(Color.blue);
        aStatusPanel.add(aStatusLabel, BorderLayout.WEST);
        aStatusPanel.add(itsStatusLabel, BorderLayout.CENTER);
        // Kept so that hideStatusAndCombination and showStatusAndCombination can toggle this row.
        itsStatusPanel = aStatusPanel;
        return aStatusPanel;
    }

    public JLabel getStatusLabel(){
        return itsStatusLabel;
    }
    public JTable getFeatureTable(){
        return itsTable;
    }
    public void setStatusLabelTxt(String aStatus) {
        // The text is trimmed before display. A null status throws NullPointerException.
        itsStatusLabel.setText(aStatus.trim());
    }

    private void setLayout() {
        /*
         * The Accession number field is placed on the top left hand side.
         * The feature table and the combination table are placed in tabs below.
         */
        JPanel aAccNumField = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aAccNumField.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        aAccNumField.add(itsAccnNumTxtFld);
        itsSelectBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsSelectBtnPanel.add(itsSelectAllBtn);
        itsSelectBtnPanel.add(itsCancelAllBtn);
        // Layout of the Remove Feature button         
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The Remove button is placed only when the application mode is not 2.
        if(itsTopFrame.getApp().getAppMode() != 2){
            itsBtnPanel.add(itsRemFeatBtn);
        }
        JPanel aFrameLayout = new JPanel();
        aFrameLayout.setLayout(new BoxLayout(aFrameLayout, BoxLayout.X_AXIS));
        aFrameLayout.add(aAccNumField);
        // Three glue components take up the spare width and push the button panel to the right
        // edge.
        aFrameLayout.add(Box.createHorizontalGlue());
        aFrameLayout.add(Box.createHorizontalGlue());
        aFrameLayout.add(Box.createHorizontalGlue());
        aFrameLayout.add(itsBtnPanel);
        // Layout of the top section.
        JPanel aLPanel = new JPanel();
        aLPanel.setLayout(new BoxLayout(aLPanel, BoxLayout.Y_AXIS));
        // The Accession number feild is appended first, to the LHS panel.
        aLPanel.add(aFrameLayout);
        aLPanel.add(createStatusPanel());
        // The feature table is placed in the "Details" tab.
        JScrollPane aPanelScroller = new JScrollPane(itsTable);
        JPanel tblPanel= new JPanel();
        tblPanel.setLayout(new BoxLayout(tblPanel, BoxLayout.X_AXIS));
        tblPanel.add(aPanelScroller);
        JPanel combPane=getExonCombinationPanel();
        // The tab order is fixed: index 0 Details, index 1 Combination, index 2 View (an empty
        // placeholder here). The later tab methods remove tabs by these indices.
        itsPane.add("Details",tblPanel);
        itsPane.add("Combination",combPane);
        itsPane.add("View",new JPanel());
        // Caps the Details tab at 1600 by 300 pixels.
        tblPanel.setMaximumSize(new Dimension(1600, 300));
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.itsTable.setRowSelectionAllowed(true);
        add(aLPanel);
        add(itsPane);
        itsPane.setSelectedIndex(0);
    }

    public void setAccessionNumber(String aText){
        itsAccnNumTxtFld.setText(aText);
    }

    public JButton getRemBtn(){
        return itsRemFeatBtn;
    }
    public JTextField getAccNoTxtField(){
        return itsAccnNumTxtFld;
    }

    /**
     * Overrides the panel's setEnabled so that only the Remove button changes and the panel itself
     * does not.
     */
    public void setEnabled(boolean aValue){
            itsRemFeatBtn.setEnabled(aValue);
    }

    public void hideStatusAndCombination(){
        // Only the status panel is hidden or shown; the Combination tab is not touched.
        itsStatusPanel.hide();
    }
    public void showStatusAndCombination(){
        itsStatusPanel.show();
    }
    /**
     * This method returns the combination table in the form of a panel.
     * @return JPanel object containing combinationTable.
     */
     private JPanel getExonCombinationPanel() {
         JTable aCombTable=null;
         // Each call builds a new JTable over the shared combination model.
         aCombTable= new JTable(itsCombinationTableModel);

         for(int i= 0 ; i< aCombTable.getColumnCount();i++){
             TableColumn col=aCombTable.getColumnModel().getColumn(i);
             // Column 0, the checkbox column, is 20 pixels wide; every other column is 250.
             if(i==0){
                 col.setPreferredWidth(20);
             }else
                 col.setPreferredWidth(250);
         }
         JScrollPane scrollPane = new JScrollPane(aCombTable);
         // Header dragging is turned off, so columns stay in model order on screen.
         aCombTable.getTableHeader().setReorderingAllowed(false);
         JPanel aCombTPanel = new JPanel(new BorderLayout());
         aCombTPanel.add(itsSelectBtnPanel,BorderLayout.NORTH);
         aCombTPanel.add(scrollPane,BorderLayout.CENTER);
         return aCombTPanel;
     }

    /**
      *This method adds the ViewExon panel to the FeaturePanel
      */
    
        public void addExonProbePanel(JPanel aViewExonPanel){
            // In mode 2, with at most three components in the pane, any existing Combination and
            // View tabs are replaced. For example, tabs [Details, Combination, View] lose index 2
            // and then index 1, and a new Combination tab and the given view panel are added, so
            // View is again at index 2.
            if(itsTopFrame.getApp().getAppMode() == 2){
                if(itsPane.getComponentCount() <= 3 ){
                    JPanel combPane=getExonCombinationPanel();
                    // When the feature table is empty, the combination rows are cleared. The
                    // second check below also fires a data change so that the rebuilt table
                    // repaints empty.
                    if(itsTable.getRowCount() == 0 ){
                        itsCombinationTableModel.deleteAllRows();
                    }
                    if(itsPane.getTabCount() == 2){
                        itsPane.remove(1);
                    }
                    if(itsPane.getTabCount() == 3){
                        itsPane.remove(2);
                        itsPane.remove(1);
                    }
                    itsPane.add("Combination",combPane);
                    itsPane.add("View",aViewExonPanel);
                    if(itsTable.getRowCount() == 0 ){
                        itsCombinationTableModel.deleteAllRows();
                        itsCombinationTableModel.fireTableDataChanged();
                    }
                    // Both branches leave the Remove button disabled.
                    itsRemFeatBtn.setEnabled(false);
                }
            }else{
                // Outside mode 2, View and then Combination are removed, leaving only Details.
                if(itsPane.getComponentCount() <= 3){
                    itsPane.remove(2);
                    itsPane.remove(1);
                }
                itsRemFeatBtn.setEnabled(false);
            }
        }

    /**
     * This method removes the ViewExonPanel from the FeaturePanel and
     * hence the ViewExon button dis-appears from the buttonPanel.
     * @param aPanel viewExon panel which has to be removed.
     */
        public void removeExonProbePanel(JPanel aPanel){
            // Runs only outside mode 2. From [Details, Combination, View], the first removal
            // leaves [Details, View]; if aPanel is still present, index 1 is removed again,
            // leaving Details alone. The button panel is then reset to hold only the Remove
            // button.
            if(itsTopFrame.getApp().getAppMode() != 2){
                if(itsPane.getTabCount() > 1){
                    itsPane.remove(1);
                }
                if(itsPane.indexOfComponent(aPanel) > -1){
                    itsPane.remove(1);
                    itsBtnPanel.removeAll();
                    itsBtnPanel.add(itsRemFeatBtn);
                }
                itsBtnPanel.removeAll();
                itsBtnPanel.add(itsRemFeatBtn);
            }
        } 
        /**
         * This method adds the ViewExon button to the FeaturePanel.
         *   @param aButton the ViewExon button to be added.
         */
        public void addViewExonBtn(JButton aButton){
            itsViewExonBtn = aButton;
            // With three tabs, the given button replaces the Remove button in the button panel;
            // otherwise the Remove button is restored. The given button is stored in either case.
            if(itsPane.getTabCount() == 3){
                itsBtnPanel.removeAll();
                itsBtnPanel.add(aButton);
            }else{
                itsBtnPanel.removeAll();
                itsBtnPanel.add(itsRemFeatBtn);
            }
        }
        public JTabbedPane getTabbedPane(){
            return itsPane;
        }
        class BtnListener implements ActionListener {
            public void actionPerformed(ActionEvent evt) {
                Vector aVec=null;
                Vector row=null;
                // The first entry of the top frame's selected sequence collection provides the
                // sequence number for every row update.
                SelectedSeqInfo aSeqInfo=(SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
                // Select All sets column 0 of each row to true, reads the value back through the
                // model and calls updateStatus with the sequence number, the Integer at element 3
                // of the row and that flag. For example, four rows give four database calls and
                // then one table refresh.
                if(evt.getActionCommand() == MenuBundle.getValue("EDIT_SELECTALL")) {
                    aVec = itsCombinationTableModel.getDataVector();
                    for(int i = 0; i < aVec.size(); i++) {
                    	row =(Vector)aVec.get(i);
                        row.setElementAt(new Boolean(true),0);
                        int foreignKey=((Integer)row.get(3)).intValue(); 
                        boolean aCheckBoxValue=((Boolean)itsCombinationTableModel.getValueAt(i,0)).booleanValue();
                        DBModuleFactory.getExonCombinationModule().updateStatus(aSeqInfo.getSeqNo(),foreignKey,aCheckBoxValue);
                    }
                    itsCombinationTableModel.fireTableDataChanged();
                }
                // Cancel All works the same way but sets each flag to false.
                if(evt.getActionCommand() == MenuBundle.getValue("EDIT_CANCELALL")) {
                    aVec = itsCombinationTableModel.getDataVector();
                    for(int i = 0; i < aVec.size(); i++) {
                        row =(Vector)aVec.get(i);
                        row.setElementAt(new Boolean(false),0);
                        int foreignKey=((Integer)row.get(3)).intValue(); 
                        boolean aCheckBoxValue=((Boolean)itsCombinationTableModel.getValueAt(i,0)).booleanValue();
                        DBModuleFactory.getExonCombinationModule().updateStatus(aSeqInfo.getSeqNo(),foreignKey,aCheckBoxValue);
                    }
                    itsCombinationTableModel.fireTableDataChanged();
                    return;
                }
            }
            }

}
