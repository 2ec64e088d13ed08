/*
 * Extends the general primer panel for HRM results by adding a read-only strip that shows an
 * accession number, a mutant base and a mutant position beside the alternate and secondary
 * structure buttons, above the status line. It also adds a copy-amplicon entry to the popup menu
 * and colours table columns, with column 1 depending on a sense-mutant flag and the table's row
 * count. Callers fill the strip through the setters, or copy the base and position straight from
 * the first table row.
 */
package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HRMPrimerPanel extends PrimerPanel{

    /**
     * These fields stay null until createErrorPanel builds them, so the setters and getters below
     * rely on that method having run first.
     */
    private JTextField itsAccnNumTxtFld,itsMutantBaseTxtFld,itsMutantPosTxtFld;
    /**
     * Read only by setForegroundColor for column 1; it stays false when the one-argument
     * constructor is used and setSenseMutant is never called.
     */
    private boolean isSenseMutant;

    public void setSenseMutant(boolean senseMutant) {
        isSenseMutant = senseMutant;
    }

    public HRMPrimerPanel(PDefaultTableModel model)
    {
        super(model);
    }

    @Override
    protected void init()
    {
        super.init();
        // The inherited popup menu is set up first by super.init(), so the copy-amplicon item is
        // appended after the base entries.
        itsPopupMenu.add(new PMenuItem(MenuBundle.getValue("POPUP_COPY_AMPLICON")));
    }

    public HRMPrimerPanel(PDefaultTableModel model, boolean isSenseMutant)
    {
        super(model);
        this.isSenseMutant=isSenseMutant;
    }

    public void setAccessionNumber(String accnNum){
        itsAccnNumTxtFld.setText(accnNum);
    }

    @Override
    protected JPanel createErrorPanel(){
        //These textfields has to be uneditable, but the user need to copy/paste the information in this primerpanel
        //on click of a button. so instead of enabling the textfield just make it uneditable
        //but with selectioncolor for the user.
        itsAccnNumTxtFld=new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);

        itsMutantBaseTxtFld=new JTextField(4);
        itsMutantPosTxtFld=new JTextField(4);

        itsMutantPosTxtFld.setEditable(false);
        itsMutantBaseTxtFld.setEditable(false);

        itsMutantPosTxtFld.setSelectionColor(getBackground());
        itsMutantPosTxtFld.setBackground(getBackground());
        itsMutantPosTxtFld.setSelectedTextColor(Color.black);
        // At this point the field is still empty, so the tooltip is empty too; setMutantPos and
        // setMutantBase refresh it along with the text.
        itsMutantPosTxtFld.setToolTipText(itsMutantPosTxtFld.getText());

        itsMutantBaseTxtFld.setSelectionColor(getBackground());
        itsMutantBaseTxtFld.setBackground(getBackground());
        itsMutantBaseTxtFld.setSelectedTextColor(Color.black);
        itsMutantBaseTxtFld.setToolTipText(itsMutantBaseTxtFld.getText());


        JPanel mutantBasePanel =new JPanel(new FlowLayout(FlowLayout.LEFT));
        mutantBasePanel.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
        mutantBasePanel.add(itsMutantBaseTxtFld);

        JPanel mutantPosPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
        mutantPosPanel.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
        mutantPosPanel.add(itsMutantPosTxtFld);


        JPanel accnPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
        accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accnPanel.add(itsAccnNumTxtFld);

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());
        JLabel statusLabel = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        // itsErrorLabel, itsBtnPanel, itsAltBtn and itsSecStructBtn are inherited, and this
        // override is where they are placed in the layout.
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        statusPanel.add(statusLabel, BorderLayout.WEST);
        statusPanel.add(itsErrorLabel, BorderLayout.CENTER);
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsBtnPanel.add(itsAltBtn);
        itsBtnPanel.add(itsSecStructBtn);

        JPanel fieldsRow= new JPanel();
        fieldsRow.setLayout(new BoxLayout(fieldsRow,BoxLayout.X_AXIS));

        fieldsRow.add(accnPanel);;

        fieldsRow.add(Box.createHorizontalGlue());
        fieldsRow.add(mutantBasePanel);
        fieldsRow.add(mutantPosPanel);
        fieldsRow.add(Box.createHorizontalGlue());

        fieldsRow.add(Box.createHorizontalGlue());
        fieldsRow.add(Box.createHorizontalGlue());

        JPanel topRow=new JPanel();
        topRow.setLayout(new BorderLayout());
        // Buttons sit on the right and the accession and mutant fields on the left, so extra width
        // falls between them.
        topRow.add(itsBtnPanel,BorderLayout.EAST);
        topRow.add(fieldsRow,BorderLayout.WEST);

        JPanel errorPanel = new JPanel();
        errorPanel.setLayout(new BoxLayout(errorPanel,BoxLayout.Y_AXIS));
        errorPanel.add(topRow);
        errorPanel.add(statusPanel);
        return errorPanel;
    }

    @Override
    protected void setForegroundColor(Component c, int column, int row)
    {
        int rowCount=itsTableModel.getRowCount();
        // Column 1 is blue only when the table has more than three rows and the panel is a sense
        // mutant; for example, 4 rows with the flag set gives blue, while 3 rows, or a false flag,
        // gives the antisense colour.
        switch(column){
            case 0:
                c.setForeground(Color.blue);                ;
                break;

            case 1:
                if(rowCount>3 && isSenseMutant)
                    c.setForeground(Color.blue);
                else
                    c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
                break;

            case 2:
                c.setForeground(Color.black);
                break;


            default:
                c.setForeground(Color.black);
                break;
        }
    }

    public String getMutantBase() {
        return itsMutantBaseTxtFld.getText();
    }

    public void setMutantBase(String mutantBase) {
        this.itsMutantBaseTxtFld.setText(mutantBase);
        this.itsMutantBaseTxtFld.setToolTipText(mutantBase+"");
    }

    public String getMutantPos() {
        return itsMutantPosTxtFld.getText();
    }

    public void setMutantPos(String mutantPos) {
        this.itsMutantPosTxtFld.setText(mutantPos);
        this.itsMutantPosTxtFld.setToolTipText(mutantPos+"");

    }
    /**
     * Adds row 0 to the current selection, then copies column 1 as the base and column 2 as the
     * position. The table needs at least one row, and column 1 must hold a String because of the
     * cast. The tooltips are left unchanged.
     */
    public void setSnpPosAndBase(){
        itsTable.addRowSelectionInterval(0,0);
        itsMutantBaseTxtFld.setText((String) itsTable.getValueAt(0,1));
        itsMutantPosTxtFld.setText(itsTable.getValueAt(0,2).toString());

    }
    /**
     * Adds the given row to the selection without reading the table. The int position becomes
     * text, so 42 shows as "42". Like the other overload, it leaves the tooltips unchanged.
     */
    public void setSnpPosAndBase(int row, String mutantBase, int mutantPos){
        itsTable.addRowSelectionInterval(row,row);
        itsMutantBaseTxtFld.setText(mutantBase);
        itsMutantPosTxtFld.setText(mutantPos+"");
    }
}
