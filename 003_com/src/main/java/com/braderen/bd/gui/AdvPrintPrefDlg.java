/*
 * Lets the user edit an author name and free-text comments held in an AdvPrintParameters object.
 * The constructor stores the caller's object and then builds the input fields prefilled from it.
 * Button presses come back through actions as action commands taken from the bundle. OK copies
 * both fields into that same object, records OK_OPTION and hides the dialog; Cancel records
 * NO_OPTION and hides it without writing anything. Callers read the result afterwards through
 * getAdvPrintParameters.
 */
package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AdvPrintPrefDlg extends PAbstractDlg {
    /**
     * The constructor replaces this with the caller's own object, so edits saved on OK are seen
     * through the caller's reference.
     */
    AdvPrintParameters itsAdvPrintParam = new AdvPrintParameters();
    private JTextField itsAuthorTxt;
    private JTextArea itsCommentTxt;
    private String itsHelpIndex = "";

    public AdvPrintPrefDlg(PAbstractDlg dlg, AdvPrintParameters advPrintParam) {
        super(dlg, "Advanced Project Information");

        itsAdvPrintParam = advPrintParam;
        // Closing the window only hides it, so the dialog can be shown again and itsOption keeps
        // whatever value it last held.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder("Project information"));

        panel.add(createAuthorCommentPnl(), BorderLayout.CENTER);
        panel.add(createBtnPnl(), BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
    }

    public JPanel createBtnPnl() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsOkBtn = new JButton("OK");
        itsOkBtn.setMnemonic(KeyEvent.VK_O);
        itsOkBtn.addActionListener(itsBtnListener);
        // Each command is a bundle value, and actions compares against the same bundle keys, so
        // the button captions can differ from their commands.
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        itsCancelBtn = new JButton("Cancel");
        itsCancelBtn.setMnemonic(KeyEvent.VK_C);
        itsCancelBtn.addActionListener(itsBtnListener);
        itsCancelBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));

        itsHelpBtn = new JButton("Help");
        itsHelpBtn.setMnemonic(KeyEvent.VK_H);
        itsHelpBtn.addActionListener(itsBtnListener);
        itsHelpBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_HELP"));

        // OK and Help take Cancel's preferred size, so all three buttons come out the same size.
        itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());

        itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        panel.add(itsOkBtn);
        panel.add(itsCancelBtn);
        panel.add(itsHelpBtn);
        return panel;
    }

    /**
     * Puts the labels in a vertical box on the west and the two inputs in a grid-bag panel on the
     * east, with a 5-pixel strut between them.
     */
    public JPanel createAuthorCommentPnl() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        JLabel label = new JLabel("Author  :");
        JLabel label1 = new JLabel("Comments :");
        label.setDisplayedMnemonic('A');
        label1.setDisplayedMnemonic('M');
        panel.add(Box.createRigidArea(new Dimension(15, 3)));
        panel.add(label);
        panel.add(Box.createRigidArea(new Dimension(15, 12)));
        panel.add(label1);
        itsAuthorTxt = new JTextField("", 20);
        label.setLabelFor(itsAuthorTxt);
        Dimension dimension = itsAuthorTxt.getPreferredSize();
        int i = itsAuthorTxt.getColumns();
        itsAuthorTxt.setText(itsAdvPrintParam.getAuthorName());
        JPanel panel1 = new JPanel();
        panel1.add(itsAuthorTxt);
        itsCommentTxt = new JTextArea("", 5, 30);
        label1.setLabelFor(itsCommentTxt);
        itsCommentTxt.setText(itsAdvPrintParam.getComments());
        // 20 and 30 are the ScrollPaneConstants values that show the vertical and horizontal
        // scroll bars only when needed.
        JScrollPane scrollPane = new JScrollPane(itsCommentTxt, 20, 30);
        scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel2.add(scrollPane);
        JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        // A Swing component has one parent, so adding the field here moves it out of panel1. It
        // spans grid rows 0 to 9 and grows both ways, which puts the comments pane at row 10
        // directly beneath it.
        panel3.add(itsAuthorTxt, new GridBagConstraints(0, 0, 10, 10, 10D, 10D, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panel3.add(scrollPane, new GridBagConstraints(0, 10, 10, 1, 10D, 1.0D, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
        JPanel panel5 = new JPanel(new BorderLayout());
        panel5.add(panel, BorderLayout.WEST);
        // This strut is added without a constraint, so BorderLayout places it in the centre
        // between the two side panels.
        panel5.add(Box.createRigidArea(new Dimension(5, 0)));
        panel5.add(panel3, BorderLayout.EAST);
        return panel5;
    }

    /**
     * Each branch looks the command up in the bundle again. A command that matches no branch does
     * nothing.
     */
    public void actions(ActionEvent event) {
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            setValues();
            itsOption = JOptionPane.OK_OPTION;
            setVisible(false);
        }
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
            itsOption = JOptionPane.NO_OPTION;
            setVisible(false);
        }
        if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
            try {
                itsHelpDialog = new HelpDialog(itsParentFrame,
                                BDFileBundle.getValue("REPORT_PREFERENCES_ADVANCE_HELP_INDEX"));
                itsHelpDialog.showHelp();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }


    private void setValues() {
        itsAdvPrintParam.setAuthorName(itsAuthorTxt.getText());
        itsAdvPrintParam.setComments(itsCommentTxt.getText());
    }


    /**
     * Does nothing; the layout is built in the constructor.
     */
    public void setLayout() {
    }

    public AdvPrintParameters getAdvPrintParameters() {
        return itsAdvPrintParam;
    }
}
