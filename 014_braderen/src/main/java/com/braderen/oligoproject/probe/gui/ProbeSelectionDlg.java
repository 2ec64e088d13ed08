/*
 * Asks the user to choose the wild-type or the mutant probe with two grouped radio buttons, shown
 * above a row of Default, OK and Cancel buttons. The constructor runs init, then setLayout, then
 * pack. That order matters because setLayout places components that only init creates. showDlg
 * positions and shows the dialog and returns the inherited itsOption. The probe choice itself is
 * read from getSelectedProbeType. Button clicks are told apart in actions by their label text.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog used to ask whether the wild type or the mutant probe is to be used.
 */
public class ProbeSelectionDlg extends PAbstractDlg
{
    /**
     * Both radio buttons share one ButtonGroup, so selecting one clears the other.
     */
    private JRadioButton    itsWildProbeRBtn;
    private JRadioButton    itsMutantProbeRBtn;
    private ButtonGroup     itsProbeOptionRBtnGrp;
    private JButton         itsDefaultBtn;
    /**
     * Component the dialog is centered against in showDlg before being offset; a null value
     * centers it on the screen.
     */
    private Component       itsRelativeComponent;
    
    /**
     * Values returned by getSelectedProbeType: 0 means wild type and 1 means mutant.
     */
    public int WILD_SELECTED   = 0;
    public int MUTANT_SELECTED = 1;
    /**
     * ProbeSelectionDlg - constructor
     */
    public ProbeSelectionDlg(TopFrame itsFrame, Component itsRelativeComponent)
    {
        super(itsFrame, MSGBundle.getValue("TAQMAN_PROBE_SEL_TITLE"));
        this.itsRelativeComponent = itsRelativeComponent;
        // init must come before setLayout, which adds the buttons that init creates.
        init();
        setLayout();
        pack();
    }

   /**
    * init
    */
    private void init()
    {
        // Wild type starts selected, which is also the state the Default button restores.
        itsWildProbeRBtn   = new JRadioButton(MenuBundle.getValue("WILD_PROBE_RBTN_LBL"), true);
        itsMutantProbeRBtn = new JRadioButton(MenuBundle.getValue("MUTANT_PROBE_RBTN_LBL"));
        itsWildProbeRBtn.setMnemonic(KeyEvent.VK_W);
        itsMutantProbeRBtn.setMnemonic(KeyEvent.VK_M);
        itsProbeOptionRBtnGrp = new ButtonGroup();
        itsProbeOptionRBtnGrp.add(itsWildProbeRBtn);
        itsProbeOptionRBtnGrp.add(itsMutantProbeRBtn);
        itsOkBtn   = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
        itsCancelBtn  = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
        itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
        // OK and Cancel take the Default button's preferred size as their preferred, minimum and
        // maximum size, so all three have the same width in the BoxLayout row, which respects
        // maximum sizes.
        itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsOkBtn.setMinimumSize(itsDefaultBtn.getPreferredSize());
        itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
        itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsCancelBtn.setMinimumSize(itsDefaultBtn.getPreferredSize());
        itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
        // Setting the preferred size to its own current value fixes it so it is no longer
        // recomputed.
        itsDefaultBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
        itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
        itsOkBtn.addActionListener(itsBtnListener);
        itsDefaultBtn.addActionListener(itsBtnListener);
        itsCancelBtn.addActionListener(itsBtnListener);
        // Enter triggers OK. Cancel and Default are not default-capable, so giving them focus does
        // not take the Enter-key role from OK.
        getRootPane().setDefaultButton(itsOkBtn);
        itsCancelBtn.setDefaultCapable(false);
        itsDefaultBtn.setDefaultCapable(false);
    }

    /**
     * setLayout
     */
    protected void setLayout()
    {
        JPanel labelPanel;
        JPanel selectionPanel = new JPanel();
        selectionPanel.setLayout(new BoxLayout(selectionPanel, BoxLayout.Y_AXIS));
        labelPanel = new JPanel(new FlowLayout());
        // The trailing spaces widen the label and therefore the packed dialog.
        String topStr = "To select a SNP sequence as a refrence gene.";
        String spaces = "                            ";
        labelPanel.add(new JLabel(topStr + spaces, JLabel.LEFT));
        selectionPanel.add(labelPanel);
        selectionPanel.add(createRadioButtonPanel());
        selectionPanel.add(Box.createGlue());
        selectionPanel.add(createButtonPanel());
        getContentPane().add(selectionPanel, BorderLayout.CENTER);
    }

    /**
     * createButtonPanel -- returns the button panel
     */
    private JPanel createButtonPanel()
    {
        JPanel container    = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
        // The Default button sits left-aligned in its own FlowLayout panel; OK and Cancel sit in a
        // horizontal box with 5-pixel gaps.
        JPanel okCanHelpPanel = new JPanel();
        okCanHelpPanel.setLayout(new BoxLayout(okCanHelpPanel, BoxLayout.X_AXIS));
        JPanel defaultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        defaultPanel.add(itsDefaultBtn);
        okCanHelpPanel.add(itsOkBtn);
        okCanHelpPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        okCanHelpPanel.add(itsCancelBtn);
        okCanHelpPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        container.add(defaultPanel);
        container.add(okCanHelpPanel);
        return container;
    }
    
    /**
     * createRadioButtonPanel - create radio buttons panel
     */
    private JPanel createRadioButtonPanel()
    {
        JPanel container = new JPanel();
        container.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PROBESELECTION_BORDER_TITLE")));
        // GridLayout with one row and two columns puts the two radio buttons side by side in equal
        // cells.
        container.setLayout(new GridLayout(1, 2));
        container.add(itsWildProbeRBtn);
        container.add(itsMutantProbeRBtn);
        return container;
    }
    
    /** 
     * actions
     */
    protected void actions(ActionEvent event)
    {
        String command = event.getActionCommand();
        // A button's action command defaults to its text, so comparing it with the same bundle
        // labels used in init identifies the button. Default only reselects wild type and leaves
        // the dialog open.
        if(command.equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
        {
            itsWildProbeRBtn.setSelected(true);
        }
        if(command.equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
        {
            // OK stores 0 in itsOption whichever probe is selected, so callers read the choice
            // through getSelectedProbeType.
            itsOption = 0;
            dispose();
        }
        if(command.equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
            closeDialog();
    }
    
    /**
     * showDlg -- displays the dialog box and returns the chosen option
     */
    public int showDlg()
    {
        // The call to SequenceUtil.setDialogMnemonics is made only when PApplication.itsOS is 2.
        if (PApplication.itsOS == 2)
        {
            SequenceUtil.setDialogMnemonics(this);
        }
        
        // Example: if centering puts the top-left corner at (400, 300), the final location is
        // (600, 280).
        setLocationRelativeTo(itsRelativeComponent);
        Point point = getLocation();
        setLocation((int)(point.getX() + 200), (int)(point.getY() - 20) );
        
        setVisible(true);
        // itsOption is read only after setVisible returns.
        return itsOption;
    }
    
    /**
     * pack - packs the dialog box
     */
    public void pack()
    {
        // Runs from the constructor: the inherited help button is replaced with a blank one before
        // the superclass packs, and the size is then locked.
        itsHelpBtn = new JButton("");
        super.pack();
        setResizable(false);
    }
    /**
     * @return int - indication of itsWildProbeRBtn or itsMutantProbeRBtn
     */
    public int getSelectedProbeType()
    {
        // Any state in which the wild button is not selected returns MUTANT_SELECTED.
        if(itsWildProbeRBtn.isSelected())
            return WILD_SELECTED;
        else
            return MUTANT_SELECTED;
    }
}
