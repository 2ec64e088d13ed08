/*
 * Extends the application's file chooser with multi-file selection, an upper-case/lower-case
 * option pair and a Home button in the accessory panel. When the application's OS value is 1, the
 * constructor calls initComp1. That method lets the base class build its components, then walks
 * the resulting Swing tree depth-first to find where to insert the option buttons and a label. The
 * search helpers share boolean found flags stored on the instance, and once a flag becomes true it
 * is never reset.
 */
package com.braderen.mlpa.gui;

import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * FileChooser for MLPA Flat Files.
 */
public class MLPAFileChooser extends PFileChooser
{
    protected JPanel itsALNSeqNamePanel;

    /**
     * Each flag is set by its matching search helper when the target is found and is checked at
     * every loop step, so the recursion unwinds at once.
     */
    private boolean panelFound, textFieldFound, labelFound, buttonFound;
    private JRadioButton itsLowerCaseRB;
    private JRadioButton itsUpperCaseRB;

    TopFrame itsParentFrame;
    MLPAFileChooserDlg itsDialog;

    /**
     * Constructs a MLPAFileChooser using the given directory.
     *
     * @param currentDirectory
     *            File
     * @param parentFrame
     *            TopFrame
     * @param lowerCaseWordsButton
     *            JRadioButton
     * @param upperCaseWordsButton
     *            JRadioButton
     * @param parentDialog
     *            MLPAFileChooserDlg
     */
    public MLPAFileChooser(File currentDirectory, TopFrame parentFrame,
                              JRadioButton lowerCaseWordsButton,
                              JRadioButton upperCaseWordsButton,
                              MLPAFileChooserDlg parentDialog)
    {
        super(currentDirectory);

        itsParentFrame = parentFrame;

        setMultiSelectionEnabled(true);
        itsDialog = parentDialog;

        itsUpperCaseRB = upperCaseWordsButton;
        itsLowerCaseRB = lowerCaseWordsButton;

        //Add the radio buttons to a button group:
        ButtonGroup wordsCaseOptionsGroup = new ButtonGroup();
        // Grouping makes the two case buttons mutually exclusive.
        wordsCaseOptionsGroup.add(itsUpperCaseRB);
        wordsCaseOptionsGroup.add(itsLowerCaseRB);

        //Initialize the components:
        if (PApplication.itsOS == 1)
        {
            // Only OS value 1 gets the extra components; otherwise the buttons are grouped but
            // never placed in this chooser.
            initComp1();
        }
    }

    /**
     * Initialize the components
     */
    public void initComp1()
    {
        //	Initialize the base components, then insert the case option buttons
        super.initComp();

        JComponent c = null;
        JPanel jP = null, temp = null;

        // This first pass only sets panelFound on locating a JScrollPane; the returned panel is
        // not kept.
        for (int i = 0; i < super.getComponentCount(); i++)
        {
            c = (JComponent) super.getComponent(i);
            getComponentX(c);
            if (panelFound)
            {
                break;
            }
        }

        // Finds the panel that directly contains the first JTextField in depth-first order; the
        // option buttons go into that panel.
        for (int i = 0; i < super.getComponentCount(); i++)
        {
            c = (JComponent) super.getComponent(i);
            jP = getComponentX_JTextField(c);
            if (textFieldFound)
            {
                break;
            }
        }

        JPanel tempP = new JPanel();
        tempP.setLayout(new FlowLayout(FlowLayout.LEFT));
        tempP.add(itsUpperCaseRB);
        tempP.add(itsLowerCaseRB);
        // Index 0 puts the button row ahead of the panel's existing children.
        jP.add(tempP, 0);
        // The text field panel's parent holds, as its first child, the panel that receives the
        // label at index 0 and a 10-pixel vertical strut at index 1, so the label comes before the
        // strut and the original content.
        temp = (JPanel) jP.getParent();

        ( (JPanel) ( (JPanel) temp).getComponent(0)).add(new JLabel(
            MLPAMenuBundle.getValue("SEQ_FORMAT_OPTION_LBL")), 0);
        ( (JPanel) ( (JPanel) temp).getComponent(0)).add(Box.createVerticalStrut(
            10), 1);
    }

    /**
     * Replaces the base accessory panel with a three-row grid inside a lowered bevel border; only
     * the Home button is added here, in the first row.
     */
    protected void createAccessoryPanel()
    {
        // Add home button to the accessory panel
        itsAccessoryPanel = new JPanel(new GridLayout(3, 1));
        itsAccessoryPanel.setBorder(BorderFactory.createBevelBorder(
            BevelBorder.LOWERED));
        initHomeButton();
        itsAccessoryPanel.add(itsHomeBtn);
        itsAccessoryPanel.getPreferredSize();
    }

    /**
     * Initializes the Home button
     */
    private void initHomeButton()
    {
        // The icon is looked up through the class loader, so images/HomeButtonIcon.gif must be on
        // the classpath.
        ClassLoader cl = this.getClass().getClassLoader();
        ImageIcon icon = new ImageIcon(cl.getResource("images/HomeButtonIcon.gif"));
        itsHomeBtn = new JButton(PApplication.APP_NAME, icon);
        itsHomeBtn.setToolTipText(PApplication.APP_NAME);
        itsHomeBtn.setVerticalTextPosition(SwingConstants.BOTTOM);
        itsHomeBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        itsHomeBtn.setBorderPainted(false);
        // The Home command goes to the listeners inherited from the base chooser.
        itsHomeBtn.setActionCommand("Home");
        itsHomeBtn.addActionListener(itsButtonActionListener);
        itsHomeBtn.addMouseListener(itsButtonMouseListener);
    }

    /**
     * Depth-first search that recurses into JPanels and tests other children by class name. It
     * returns the panel directly holding the match, or null, and when a nested call finds it, that
     * result is passed straight up.
     */
    public JPanel getComponentX(JComponent c)
    {
        JComponent jC = null;
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            if (panelFound)
            {
                return null;
            }
            jC = (JComponent) c.getComponent(i);
            if (jC instanceof JPanel)
            {
                JPanel jP = getComponentX(jC);
                if (jP != null)
                {
                    return jP;
                }
            }
            else
            {
                // Class name text such as class javax.swing.JScrollPane matches; a subclass with a
                // different name does not.
                if (jC.getClass().toString().indexOf("javax.swing.JScrollPane") !=
                    -1)
                {
                    panelFound = true;
                    break;
                }
            }
        }
        // jC is still the matched component because the loop broke on it.
        if (panelFound)
        {
            return (JPanel) jC.getParent();
        }
        else
        {
            return null;
        }
    }

    /**
     * Same search as getComponentX but matching the first JTextField, tracked by textFieldFound.
     */
    public JPanel getComponentX_JTextField(JComponent c)
    {
        JComponent jC = null;
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            if (textFieldFound)
            {
                return null;
            }
            jC = (JComponent) c.getComponent(i);
            if (jC instanceof JPanel)
            {
                JPanel jP = getComponentX_JTextField(jC);
                if (jP != null)
                {
                    return jP;
                }
            }
            else
            {
                if (jC instanceof JTextField)
                {
                    textFieldFound = true;
                    break;
                }
            }
        }
        if (textFieldFound)
        {
            return (JPanel) jC.getParent();
        }
        else
        {
            return null;
        }
    }

    /**
     * Matches the first JLabel whose text contains File, tracked by labelFound.
     */
    public JPanel getComponentX_JLable(JComponent c)
    {
        JComponent jC = null;
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            if (labelFound)
            {
                return null;
            }
            jC = (JComponent) c.getComponent(i);
            if (jC instanceof JPanel)
            {
                JPanel jP = getComponentX_JLable(jC);
                if (jP != null)
                {
                    return jP;
                }
            }
            else
            {
                // The test is case sensitive, so a label reading file would not match.
                if (jC instanceof JLabel &&
                    ( (JLabel) jC).getText().indexOf("File") != -1)
                {
                    labelFound = true;
                    break;
                }
            }
        }
        if (labelFound)
        {
            return (JPanel) jC.getParent();
        }
        else
        {
            return null;
        }
    }

    /**
     * Matches the first JButton whose text contains Open, tracked by buttonFound.
     */
    public JPanel getComponentX_JButton(JComponent c)
    {
        JComponent jC = null;
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            if (buttonFound)
            {
                return null;
            }
            jC = (JComponent) c.getComponent(i);
            if (jC instanceof JPanel)
            {
                JPanel jP = getComponentX_JButton(jC);
                if (jP != null)
                {
                    return jP;
                }
            }
            else
            {
                if (jC instanceof JButton &&
                    ( (JButton) jC).getText().indexOf("Open") != -1)
                {
                    buttonFound = true;
                    break;
                }
            }
        }
        if (buttonFound)
        {
            return (JPanel) jC.getParent();
        }
        else
        {
            return null;
        }
    }

    /**
     * Relies on createAccessoryPanel having created the Home button.
     */
    public void setHomeButtonText(String btnText)
    {
        itsHomeBtn.setText(btnText);
    }

}
