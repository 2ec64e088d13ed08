/*
 * Defines a small dialog holding a single text field for a replacement accession number, with OK
 * and Cancel buttons. Everything is built in initComponents, and the constructor then packs the
 * dialog. Input and button presses are handled by three listener classes, each given this dialog.
 * Callers read getSuccess and getNewAccNo afterwards.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DuplicateSeqNameDlg
 extends PAbstractDlg
{

    JTextField itsDuplicateAccNo;
    /**
     * Starts false; getSuccess reports its value.
     */
    boolean itsSuccess = false;

    public boolean getSuccess()
    {
        return itsSuccess;
    }

    public String getNewAccNo()
    {
        return itsDuplicateAccNo.getText();
    }

    public DuplicateSeqNameDlg(TopFrame parent)
    {
        super(parent);
        initComponents();
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        pack();
    }

    /**
     * Left empty because initComponents builds the whole layout.
     */
    public void setLayout()
    {}

    /**
     * Left empty; the OK, Cancel and key listeners added in initComponents handle events instead.
     */
    public void actions(ActionEvent evt)
    {}

    private void initComponents()
    {
        // This must run first, because itsOkBtn is used below without being created in this class.
        super.initializeComponents();
        // Set layout for dialog contentPane
        GridBagLayout gbDuplicateDlg = new GridBagLayout();
        GridBagConstraints gbcDuplicateDlg = new GridBagConstraints();
        gbcDuplicateDlg.insets = new Insets(10, 10, 10, 10);
        getContentPane().setLayout(gbDuplicateDlg);
        setTitle(MenuBundle.getValue("DUPLICATE_DLG_TITLE"));
        itsDuplicateAccNo = new JTextField();
        JLabel itsDuplicateLbl;
        itsDuplicateLbl = new JLabel(MenuBundle.getValue("DUPLICATE_SEQ_LBL"),
                                     JLabel.CENTER);
        JPanel duplicatePanel = new JPanel(new GridLayout(1, 2));
        duplicatePanel.add(itsDuplicateLbl);
        duplicatePanel.add(itsDuplicateAccNo);
        gbcDuplicateDlg.gridx = 0;
        gbcDuplicateDlg.gridy = 0;
        // With weighty 2 for the field row and 1.0 for the button row, extra height is shared 2:1.
        gbcDuplicateDlg.weighty = 2;
        gbDuplicateDlg.setConstraints(duplicatePanel, gbcDuplicateDlg);
        getContentPane().add(duplicatePanel);

        itsOkBtn.setText((MenuBundle.getValue("DIALOG_BUTTON_OK")));
        // OK starts disabled; only the listeners attached below can enable it.
        itsOkBtn.setEnabled(false);

        itsCancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsCancelBtn.setDefaultCapable(true);
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
        buttonPanel.add(itsOkBtn);
        buttonPanel.add(itsCancelBtn);

        gbcDuplicateDlg.gridx = 0;
        gbcDuplicateDlg.gridy = 1;
        gbcDuplicateDlg.weighty = 1.0;
        gbcDuplicateDlg.fill = GridBagConstraints.BOTH;
        // setConstraints stores a copy, so the fill of BOTH set just above applies only to the
        // button panel, not to the field row added earlier.
        gbDuplicateDlg.setConstraints(buttonPanel, gbcDuplicateDlg);
        getContentPane().add(buttonPanel);

        itsOkBtn.addActionListener(new DuplicateSeqNameOkListener(this));
        itsCancelBtn.addActionListener(new DuplicateSeqNameCancelListener(this));
        // A key listener watches the text field, which lets it react as each key is typed.
        itsDuplicateAccNo.addKeyListener(new DuplicateSeqNameKeyFilter(this));
    }

}
