/*
 * Lets the user pick a genome group by radio button and one genome from that group's combo box,
 * then writes the choice into the shared BlastSelectionModel and the owning BlastSearchDialog. The
 * constructor builds one radio button per group name, then one combo box per button, lays them out
 * in rows, and restores the stored group and genome index. Selecting a button enables only its
 * combo and resets the stored genome index when it no longer fits. Picking a combo item records
 * its index and updates the database index. OK commits the genome name, database index, database
 * names and advanced parameters, while Cancel only closes.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CustomGenomeDlg extends AbstractAdvDlg {

    JRadioButton itsGenomeGrRBtn[];
    /**
     * Parallel to itsGenomeGrRBtn: the combo at index i holds the genomes of the group whose
     * button is at index i.
     */
    JComboBox itsGenomeGrCmbBox[];
    ButtonGroup itsGenomeGp;
    BlastSearchDialog itsBlastSearchDialog;
    BlastDataModel itsBlastDataModel;
    String itsSelectedGenome;
    BlastSelectionModel itsBlastSelectionModel;
    /**
     * Last combo index picked. The group listener resets it to 0 and the combo listener sets it,
     * and OK commits it as the genome index.
     */
    int itsSelectedComboIndex;

    public CustomGenomeDlg(BlastSearchDialog blastSearchDialog,TopFrame parent) {
        super(parent, MenuBundle.getValue("GENOME_DLG_TITLE"));
        itsBlastDataModel = blastSearchDialog.getBlastDataModel();
        itsBlastSearchDialog = blastSearchDialog;
        itsBlastSelectionModel = itsBlastSearchDialog.getBlastSelectionModel();
        // Must run before the combo array is sized, because that array takes its length from the
        // button count, and initializeComponents fills it.
        setGenomeGrRBtn();
        itsGenomeGrCmbBox = new JComboBox[itsGenomeGrRBtn.length];

        initializeComponents();
        setLayout();

        // Runs after initializeComponents has attached the listeners, so selecting the stored
        // button here fires the group listener, and that in turn fires the combo listener.
        setPersistedValues();
        pack();

        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent we) {
            }

            public void windowClosing(WindowEvent we) {
                // Closing only hides the dialog, so this instance and its selections remain for
                // the next showing.
                setVisible(false);
            }
        });
    }

    public void setGenomeGrRBtn(){
        // One radio button per group name returned for the supported group name, all in one
        // ButtonGroup so only one can be selected.
        String[] tempStr =itsBlastDataModel.getGenomeGroups(itsBlastSelectionModel.getSupportedGenomeGrpName());
        itsGenomeGrRBtn = new JRadioButton[tempStr.length];
        itsGenomeGp = new ButtonGroup();
        for( int i = 0; i < tempStr.length; i++ ){
            itsGenomeGrRBtn[i] = new JRadioButton(tempStr[i]);
            itsGenomeGp.add(itsGenomeGrRBtn[i]);
        }
    }
    public void setDefaultValues(){
        // Assumes at least one group exists.
        itsGenomeGrRBtn[0].setSelected(true);
    }

    protected void initializeComponents() {
        super.initializeComponents();
        for(int i =0; i< itsGenomeGrCmbBox.length; i++){
            // Combo i is filled with the genomes of group i. Combos start disabled, and only the
            // selected group's combo is enabled later.
            String tempBox[] = itsBlastDataModel.getAllGenomesAt(itsBlastSelectionModel.getSupportedGenomeGrpName(),i);
            itsGenomeGrCmbBox[i] = new JComboBox(tempBox);
            itsGenomeGrCmbBox[i].setEnabled(false);
            itsGenomeGrCmbBox[i].addItemListener(new GenomeTypeListener());
        }
        // Fixes the OK button to Cancel's preferred size so both buttons match.
        itsOkBtn.setMinimumSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
        setItemListener();
        setButtonsListener();
    }

    private void setItemListener() {
        ItemListener itemList = new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                // Re-reads the selection model from the search dialog on every event, so the
                // dialog's current instance is the one updated.
                itsBlastSelectionModel = itsBlastSearchDialog.getBlastSelectionModel();
                JRadioButton itsRadioBtn = (JRadioButton) ie.getSource();
                // The state change is not checked, so this also runs when a button is deselected.
                // The ButtonGroup sends the deselection first, and the newly selected button's
                // event then overwrites these values.
                itsBlastSelectionModel.setGenomeGrpName(((JRadioButton) ie.getSource()).getText());
                int indx = getSelectedRBtnIndex(itsRadioBtn);
                for(int i = 0 ; i < itsGenomeGrCmbBox.length; i++){
                    if(i != indx){
                        itsGenomeGrCmbBox[i].setEnabled(false);
                    }
                }
                itsBlastSelectionModel.setGenomeGrpIndex(indx);
                // Loads the chosen group's genomes into the data model's list, which
                // getGenomeForGroup reads on OK.
                itsBlastDataModel.fillSelectedGenomesList(itsBlastSelectionModel.getSupportedGenomeGrpName(),indx);
                itsSelectedComboIndex = 0;
                // The stored genome index is kept only if it is inside this combo and names the
                // same genome. For example, with stored index 3 and a combo of 2 items, the index
                // falls back to 0.
                if(itsGenomeGrCmbBox[indx].getItemCount() <= itsBlastSelectionModel.getGenomeIndex()){
                    itsBlastSelectionModel.setGenomeIndex(0);
                }else{
                    if(!(itsGenomeGrCmbBox[indx].getItemAt(itsBlastSelectionModel.getGenomeIndex()).toString().equals(itsBlastSelectionModel.getGenomeName()))){
                        itsBlastSelectionModel.setGenomeIndex(0);
                    }
                }

                itsGenomeGrCmbBox[indx].setEnabled(true);
                // Changing the selection fires GenomeTypeListener, which updates
                // itsSelectedComboIndex and the database index.
                itsGenomeGrCmbBox[indx].setSelectedIndex(itsBlastSelectionModel.getGenomeIndex());
            }
        };
        for(int i =0;i< itsGenomeGrRBtn.length;i++){
            itsGenomeGrRBtn[i].addItemListener(itemList);
        }
    }

    private void setButtonsListener() {
        ButtonListener buttonList = new ButtonListener();
        itsOkBtn.addActionListener(buttonList);
        itsCancelBtn.addActionListener(buttonList);
    }

    /**
     * Matches by identity. An unknown button yields 0, the first group.
     */
    int getSelectedRBtnIndex(JRadioButton tempRdBtn) {
        for (int i = 0; i < itsGenomeGrRBtn.length; i++) {
            if (tempRdBtn == itsGenomeGrRBtn[i])
                return i;
        }
        return 0;
    }

    private int getSelectedComboIndex(JComboBox tempCombo) {
        for (int i = 0; i < itsGenomeGrCmbBox.length; i++) {
            if (tempCombo == itsGenomeGrCmbBox[i])
                return i;
        }
        return 0;
    }

    protected void setLayout() {
        getContentPane().add(createPanel(), BorderLayout.NORTH);
        getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    }

    private JPanel createButtonPanel() {
        JPanel bottomButtonPanel = new JPanel();
        bottomButtonPanel.setLayout(new BorderLayout());

        JPanel bottomButtonPanel1 = new JPanel();
        bottomButtonPanel1.setLayout(new BoxLayout(bottomButtonPanel1, BoxLayout.X_AXIS));
        bottomButtonPanel1.add(itsOkBtn);
        bottomButtonPanel1.add(Box.createRigidArea(new Dimension(5, 5)));
        bottomButtonPanel1.add(itsCancelBtn);
        bottomButtonPanel1.add(Box.createRigidArea(new Dimension(5, 5)));

        bottomButtonPanel1.add(new JLabel("   "));

        // Adds 10 pixels of height to the button row's preferred size.
        bottomButtonPanel1.setPreferredSize(new Dimension((int) bottomButtonPanel1.getPreferredSize().getWidth(),
                (int) bottomButtonPanel1.getPreferredSize().getHeight() + 10));
        bottomButtonPanel.add(bottomButtonPanel1, BorderLayout.EAST);

        return bottomButtonPanel;
    }


    protected JPanel createPanel() {
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        JLabel tempLabel = null;

        // The border title is the supported genome group name.
        centerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),itsBlastSelectionModel.getSupportedGenomeGrpName()));
        JPanel grid1 = new JPanel();
        grid1.setLayout(new GridLayout(itsGenomeGrRBtn.length, 1, 5, 5));

        JPanel grid2 = new JPanel();
        grid2.setLayout(new GridLayout(itsGenomeGrRBtn.length, 1, 5, 8));

        for( int i = 0; i < itsGenomeGrRBtn.length; i++ ){
            // Each row holds a radio button and its combo at fixed preferred sizes, stacked
            // vertically.
            JPanel grid = new JPanel(new FlowLayout( FlowLayout.LEFT ));
            itsGenomeGrRBtn[i].setPreferredSize(new Dimension(125, 24));
            grid.add(itsGenomeGrRBtn[i]);
            itsGenomeGrCmbBox[i].setPreferredSize(new Dimension(350, 23));
            grid.add(itsGenomeGrCmbBox[i]);
            centerPanel.add(grid);
        }

        return centerPanel;
    }

    public void setPersistedValues(){
        // Requires the stored group index to be within the button array and the genome index to be
        // within that group's combo.
        itsGenomeGrRBtn[itsBlastSelectionModel.getGenomeGrpIndex()].setSelected(true);
        itsGenomeGrCmbBox[itsBlastSelectionModel.getGenomeGrpIndex()].setEnabled(true);
        itsGenomeGrCmbBox[itsBlastSelectionModel.getGenomeGrpIndex()].setSelectedIndex(itsBlastSelectionModel.getGenomeIndex());
    }

    public class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {
            actions(ae);
        }
    }

    /**
     * OK commits the combo index tracked by the listeners, not a value read from the combo at this
     * point.
     */
    public void actions(ActionEvent ae) {
        if (ae.getSource() == itsOkBtn) {
            itsBlastSelectionModel.setGenomeIndex(itsSelectedComboIndex);
            String selectedGenome = itsBlastDataModel.getGenomeForGroup(itsSelectedComboIndex);
            itsBlastSelectionModel.setGenomeName(selectedGenome);

           //set database index from map if present
           Integer dbIndexTemp = (Integer)itsBlastSelectionModel.getGenomeDatabaseMap().get(selectedGenome);
           if(dbIndexTemp == null){
            itsBlastSelectionModel.setDatabaseIndex(itsBlastDataModel.getDefDbIndx(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(), itsSelectedComboIndex));
           }else{
            itsBlastSelectionModel.setDatabaseIndex(dbIndexTemp.intValue());
           }
            itsBlastSearchDialog.setGenomeTxt(selectedGenome);
           // Uses the genome index just stored above, so the search dialog's database combo lists
           // that genome's databases.
           String[] tempDbName =  itsBlastDataModel.genomeDBNames(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(),itsBlastSelectionModel.getGenomeIndex());
            setAdvanceParameter();
            itsBlastSearchDialog.setDbComboBox(tempDbName);
            itsBlastSearchDialog.setBlastDataModel(itsBlastDataModel);
            itsBlastSearchDialog.setBlastSelectionModel(itsBlastSelectionModel);
            closeDialog();
        } else if (ae.getSource() == itsCancelBtn) {
            closeDialog();
        }
    }

    /**
     * Fills in the data model's default only when no advanced parameter is set. An existing one is
     * kept across genome changes.
     */
    public void setAdvanceParameter(){
        AdvanceParameter advParameter = null;
        //set default advanceParameter if none is set
        if(itsBlastSelectionModel.getAdvParam()== null){
            advParameter = itsBlastDataModel.getDefaultAdvParam(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(),itsBlastSelectionModel.getGenomeIndex());
            itsBlastSelectionModel.setAdvParam(advParameter);
        }
    }

    public class GenomeTypeListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            try {
                JComboBox itsCombo = (JComboBox) ie.getSource();
                // Failures in this handler are printed and swallowed, so a bad selection leaves
                // the earlier database index in place.
                itsSelectedComboIndex = itsCombo.getSelectedIndex();
                String selectedGenome = itsCombo.getItemAt(itsSelectedComboIndex).toString();
                Integer dbIndexTemp = (Integer)itsBlastSelectionModel.getGenomeDatabaseMap().get(selectedGenome);
                if(dbIndexTemp == null){
                   itsBlastSelectionModel.setDatabaseIndex(itsBlastDataModel.getDefDbIndx(itsBlastSelectionModel.getSupportedGenomeGrpName(),itsBlastSelectionModel.getGenomeGrpIndex(), itsSelectedComboIndex));
                }else{
                   itsBlastSelectionModel.setDatabaseIndex(dbIndexTemp.intValue());
                }

            } catch (Exception ie1) {
                ie1.printStackTrace();
            }
        }
    }

}
