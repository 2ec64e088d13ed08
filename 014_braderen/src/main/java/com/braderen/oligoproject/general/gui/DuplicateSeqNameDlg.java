/*
 * Dialog that asks for a replacement sequence name when a name is duplicated. It lets the text
 * field take only letters, digits and underscore, up to 25 characters, and keeps OK disabled while
 * the trimmed text is empty. OK sets itsOption to 0 and itsSuccess to true, Cancel sets 1 and
 * false, and both then call closeDialog. The caller can prefill the field with setNewAccNo, then
 * read getSuccess and getNewAccNo once the dialog has closed.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class DuplicateSeqNameDlg extends PAbstractDlg
{
    /**
     * Holds the replacement name typed by the user; getNewAccNo returns its raw, untrimmed text.
     */
    JTextField itsDuplicateAccNo;
    /**
     * True only after OK is pressed; it stays false when the dialog is cancelled or closed from
     * its frame.
     */
    boolean itsSuccess;

    /**
     * Creates new form DuplicateSeqNameDlg
     */
    public DuplicateSeqNameDlg(TopFrame theTopFrame)
    {
        super(theTopFrame);
        itsSuccess = false;
        initComponents();
        // Closing the window through its frame disposes it like Cancel, and itsSuccess stays false.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pack();
    }

    private void initComponents()
    {
        super.initializeComponents();
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
        itsDuplicateAccNo = new javax.swing.JTextField();
        gridBagConstraint1.insets = new Insets(10, 10, 10, 10);
        getContentPane().setLayout(gridBagLayout1);
        setTitle(MenuBundle.getValue("DUPLICATE_DLG_TITLE"));
        JLabel lblDuplicate = new JLabel(
            MenuBundle.getValue("DUPLICATE_SEQ_LBL"),
            JLabel.CENTER);
        JPanel jPanel2 = new JPanel(new
        GridLayout(1, 2));
        jPanel2.add(lblDuplicate);
        jPanel2.add(itsDuplicateAccNo);
        gridBagConstraint1.gridx = 0;
        gridBagConstraint1.gridy = 0;
        // With weighty 2 here and 1 for the button row, extra vertical space is shared between the
        // rows in a 2:1 ratio.
        gridBagConstraint1.weighty = 2;
        gridBagLayout1.setConstraints(jPanel2, gridBagConstraint1);
        getContentPane().add(jPanel2);
        itsOkBtn.setText(MenuBundle.getValue(
            "DIALOG_BUTTON_OK"));
        // OK starts disabled; only the key listener below and setNewAccNo switch it back on.
        itsOkBtn.setEnabled(false);
        itsCancelBtn = new JButton(MenuBundle.getValue(
            "DIALOG_BUTTON_CANCEL"));
        itsCancelBtn.setDefaultCapable(
            true);
        JPanel jPanel1 = new JPanel(new GridLayout(1, 2, 10, 10));
        jPanel1.add(itsOkBtn);
        jPanel1.add(itsCancelBtn);
        // The constraints object can be reused because setConstraints stores its own copy, so the
        // fill set below affects only the button row.
        gridBagConstraint1.gridx = 0;
        gridBagConstraint1.gridy = 1;
        gridBagConstraint1.weighty = 1;
        gridBagConstraint1.fill = GridBagConstraints.BOTH;
        gridBagLayout1.setConstraints(jPanel1, gridBagConstraint1);
        getContentPane().add(jPanel1);

        // Add Listeners
        itsOkBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                // itsOption 0 marks OK and 1 marks Cancel.
                DuplicateSeqNameDlg.this.itsOption = 0;
                itsSuccess = true;
                closeDialog();
            }
        });
        itsCancelBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                DuplicateSeqNameDlg.this.itsOption = 1;
                itsSuccess = false;
                closeDialog();
            }
        });

        // Only letters, digits, '_' and backspace are accepted, up to 25 characters
        itsDuplicateAccNo.addKeyListener(new java.awt.event.KeyListener()
        {
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                // The codes are digits (48–57), upper case (65–90), lower case (97–122) and
                // backspace (8). The length test sees the text before the key is inserted. For
                // example, typing 'a' into 25 characters is consumed because 25 > 24, and '-' (45)
                // is always consumed.
                if ((evt.getKeyChar() < 48 || evt.getKeyChar() > 57)
                    && evt.getKeyChar() != 8
                    && (evt.getKeyChar() < 65 || evt.getKeyChar() > 90)
                    && (evt.getKeyChar() < 97 || evt.getKeyChar() > 122)
                    && evt.getKeyChar() != '_'
                    || ((itsDuplicateAccNo.getText().length() > 24)
                        && evt.getKeyChar() != 8))
                {
                    evt.consume();
                }
            }

            public void keyPressed(java.awt.event.KeyEvent evt)

            {
                // keyPressed runs before the typed character reaches the field, so keyReleased is
                // what reflects the new text.
                if (itsDuplicateAccNo.getText().trim().length() > 0)
                {
                    itsOkBtn.setEnabled(true);
                }
                else
                {
                    itsOkBtn.setEnabled(false);
                }

            }

            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                // If trimming leaves nothing, for example "   ", OK is disabled.
                if (itsDuplicateAccNo.getText().trim().length() > 0)
                {
                    itsOkBtn.setEnabled(true);
                }
                else
                {
                    itsOkBtn.setEnabled(false);
                }
            }
        });

    }

    /**
     * Read this after the dialog closes to tell OK from Cancel.
     */
    public boolean getSuccess()
    {
        return itsSuccess;
    }

    public String getNewAccNo()
    {
        return itsDuplicateAccNo.getText();
    }

    /**
     * Prefills the field and sets OK directly, because setText fires no key event that would
     * update the button.
     */
    public void setNewAccNo(String theAccNo)
    {
        itsDuplicateAccNo.setText(theAccNo);
         if(itsDuplicateAccNo.getText().trim().length() > 0)
         {
        itsOkBtn.setEnabled(true);
         }
         else
         {
              itsOkBtn.setEnabled(false);
         }
    }

    /**
     * Left empty because the layout is built in initComponents.
     */
    public void setLayout()
    {
    }

    public void actions(ActionEvent theEvent)
    {
    }

}
