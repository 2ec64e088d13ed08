/*
 * A wizard-style Swing step for editing product settings kept in the InfoFrame's shared HashMap.
 * On construction it builds a two-column form of labels and text fields above a button row, then
 * fills the fields from that map through setValues. If setValues throws, defaultValues loads the
 * fields from IApplication.RES_FILES instead. Next copies every field back into the map under the
 * same keys and swaps the frame's content pane to the misc-parameter panel. Back swaps to the
 * company-info panel without writing anything, and Default reloads the resource values. The nine
 * key strings must stay identical across setValues, defaultValues and the Next handler.
 */
package com.braderen.toolkit300.productInfo;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProductInfoPanel extends JPanel {

    private JButton itsDefaultButton;
    private JPanel itsProductInfoPanel;
    private JPanel itsButtonPanel;
    private JButton itsNextButton;
    private JButton itsBackButton;
    private JTextField itsNameTF;
    private JTextField itsVerTF;
    private JTextField itsAppIconForWinTF;
    private JTextField itsAppIconForMacTF;
    // Holds the image jar path value; it is not added to the visible form
    private JTextField itsImageJarFilePathTF;
    private JTextField itsSSTF;
    private JTextField itsAppTitleTF;
    private JTextField itsProductIDTF;
    private JTextField itsProductTimeActKey;

    /**
     * Owning frame: it supplies the shared map and the sibling panels, and the Back and Next
     * handlers replace its content pane.
     */
    private InfoFrame itsInfoFrame;

    /**
     * initComp must run first because it creates the two sub-panels added below, and setValues
     * must run last because it writes into fields that initComp creates.
     */
    public ProductInfoPanel(InfoFrame theInfoFrame) {

        itsInfoFrame = theInfoFrame;
        initComp();

        setLayout(new BorderLayout());
        add(itsProductInfoPanel, BorderLayout.CENTER);
        add(itsButtonPanel, BorderLayout.SOUTH);

        setValues();
    }

    private void initComp() {
        itsNameTF = new JTextField(8);
        itsVerTF = new JTextField(8);
        itsAppTitleTF = new JTextField(8);
        itsProductIDTF = new JTextField(8);
        itsProductTimeActKey = new JTextField(8);
        itsAppIconForWinTF = new JTextField(8);
        itsAppIconForMacTF = new JTextField(8);
        itsImageJarFilePathTF = new JTextField(8);
        itsSSTF = new JTextField(8);

        itsNextButton = new JButton("Next >");
        // Only Next is default-capable; Back and Default are set false, so only Next can become
        // the root pane's default button.
        itsNextButton.setDefaultCapable(true);
        itsNextButton.requestDefaultFocus();
        itsNextButton.grabFocus();

        itsBackButton = new JButton("< Back");
        itsBackButton.setDefaultCapable(false);

        itsDefaultButton = new JButton("Default");
        itsDefaultButton.setDefaultCapable(false);
        itsDefaultButton.setMnemonic(KeyEvent.VK_D);

        ButtonListener aListener = new ButtonListener();
        itsNextButton.addActionListener(aListener);
        itsBackButton.addActionListener(aListener);
        itsDefaultButton.addActionListener(aListener);

        // Next and Back take Default's preferred size so the buttons match. Back also gets a
        // maximum size so the BoxLayout row cannot stretch it wider.
        itsNextButton.setPreferredSize(itsDefaultButton.getPreferredSize());
        itsBackButton.setPreferredSize(itsDefaultButton.getPreferredSize());
        itsBackButton.setMaximumSize(itsDefaultButton.getPreferredSize());
        itsBackButton.setMnemonic(KeyEvent.VK_B);

        itsProductInfoPanel = createProdInfoPanel();

        itsButtonPanel = createButtonPanel();
    }

    private JPanel createProdInfoPanel() {

        JPanel aPanel = new JPanel();
        // One row with two equal cells: the label column on the left and the text-field column on
        // the right.
        aPanel.setLayout(new GridLayout(1, 2));
        aPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // The titled border goes outside and the 5-pixel empty border set just above becomes inner
        // padding. The order matters because getBorder reads the border from the previous line.
        aPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Product Information"), aPanel.getBorder()));


        JPanel aLabelPanel = new JPanel();
        // Ten rows with a 5-pixel vertical gap, but only eight labels are added, so the last two
        // rows stay empty. The field panel uses the same grid so each label lines up with its
        // field by row index.
        aLabelPanel.setLayout(new GridLayout(10, 1, 0, 5));

        JLabel aNameLabel = new JLabel("Name: ");
        aNameLabel.setDisplayedMnemonic(KeyEvent.VK_N);
        aNameLabel.setLabelFor(itsNameTF);
        aLabelPanel.add(aNameLabel);

        JLabel aVerLabel = new JLabel("Version: ");
        aVerLabel.setDisplayedMnemonic(KeyEvent.VK_V);
        aVerLabel.setLabelFor(itsVerTF);
        aLabelPanel.add(aVerLabel);

        JLabel aAppTitleLable = new JLabel("App Title: ");
        aAppTitleLable.setDisplayedMnemonic(KeyEvent.VK_T);
        aAppTitleLable.setLabelFor(itsAppTitleTF);
        aLabelPanel.add(aAppTitleLable);

        // This label and the Time Activation label get no displayed mnemonic, unlike the others.
        JLabel aPdtCodeLbl = new JLabel("Product Category:");
        aPdtCodeLbl.setLabelFor(itsProductIDTF);
        aLabelPanel.add(aPdtCodeLbl);

        JLabel aTimeActInfoLbl = new JLabel("Time Activation:");
        aTimeActInfoLbl.setLabelFor(itsProductTimeActKey);
        aLabelPanel.add(aTimeActInfoLbl);        

        JLabel aAppIconLabelForWin = new JLabel("Icon File Name (For Windows): ");
        aAppIconLabelForWin.setDisplayedMnemonic(KeyEvent.VK_W);
        aAppIconLabelForWin.setLabelFor(itsAppIconForWinTF);
        aLabelPanel.add(aAppIconLabelForWin);

        JLabel aAppIconLabelForMac = new JLabel("Icon File Name (For Mac): ");
        aAppIconLabelForMac.setDisplayedMnemonic(KeyEvent.VK_M);
        aAppIconLabelForMac.setLabelFor(itsAppIconForMacTF);
        aLabelPanel.add(aAppIconLabelForMac);

        JLabel aSSLabel = new JLabel("Splash Screen File Name: ");
        aSSLabel.setDisplayedMnemonic(KeyEvent.VK_S);
        aSSLabel.setLabelFor(itsSSTF);
        aLabelPanel.add(aSSLabel);
        JPanel aTextFieldPanel = new JPanel();
        aTextFieldPanel.setLayout(new GridLayout(10, 1, 0, 5));        

        // Fields must be added in the same order as the labels, because rows are paired only by
        // position.
        aTextFieldPanel.add(itsNameTF);
        aTextFieldPanel.add(itsVerTF);
        aTextFieldPanel.add(itsAppTitleTF);
        aTextFieldPanel.add(itsProductIDTF);
        aTextFieldPanel.add(itsProductTimeActKey);
        aTextFieldPanel.add(itsAppIconForWinTF);
        aTextFieldPanel.add(itsAppIconForMacTF);
        aTextFieldPanel.add(itsSSTF);

        aPanel.add(aLabelPanel);
        aPanel.add(aTextFieldPanel);

        return aPanel;
    }

    private JPanel createButtonPanel() {

        // Default sits alone in the WEST cell. Horizontal glue pushes Back and Next to the right
        // edge of the CENTER cell, 5 pixels apart.
        JPanel aPanel = new JPanel(new BorderLayout());
        JPanel aDefaultPanel = new JPanel();
        aDefaultPanel.add(itsDefaultButton);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(itsBackButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanel.add(itsNextButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        aPanel.add(aDefaultPanel, BorderLayout.WEST);
        aPanel.add(buttonPanel, BorderLayout.CENTER);

        return aPanel;
    }

    /**
     * Each map value is cast to String, so a missing key just passes null to setText. Any
     * exception, such as a ClassCastException from a non-String value or a failure fetching the
     * map, switches to defaultValues. That overwrites any fields already filled here.
     */
    public void setValues() {
        try {

            HashMap aHashtable = itsInfoFrame.getHashtable();

            itsNameTF.setText((String) aHashtable.get("appName"));
            itsVerTF.setText((String) aHashtable.get("appVer"));
            itsAppTitleTF.setText((String) aHashtable.get("appTitle"));
            itsProductIDTF.setText((String) aHashtable.get("batchNo"));
            itsProductTimeActKey.setText((String) aHashtable.get("timeact"));
            itsAppIconForWinTF.setText((String) aHashtable.get("winIcon"));
            itsAppIconForMacTF.setText((String) aHashtable.get("macIcon"));
            itsImageJarFilePathTF.setText((String) aHashtable.get("imageJarPath"));
            itsSSTF.setText((String) aHashtable.get("SplScrFileName"));

        } catch (Exception e) {
            // Fallback path when the shared map cannot supply the values.
            defaultValues();
        }
    }

    /**
     * Also called by the Default button. The lookups run in sequence, so if one throws, the stack
     * trace is printed and the fields after the failing key keep their previous text.
     */
    public void defaultValues() {
        try {

            itsNameTF.setText(IApplication.RES_FILES.getString("appName"));
            itsVerTF.setText(IApplication.RES_FILES.getString("appVer"));
            itsAppTitleTF.setText(IApplication.RES_FILES.getString("appTitle"));
            itsProductIDTF.setText(IApplication.RES_FILES.getString("batchNo"));            
            itsProductTimeActKey.setText(IApplication.RES_FILES.getString("timeact"));
            itsAppIconForWinTF.setText(IApplication.RES_FILES.getString("winIcon"));
            itsAppIconForMacTF.setText(IApplication.RES_FILES.getString("macIcon"));
            itsImageJarFilePathTF.setText(IApplication.RES_FILES.getString("imageJarPath"));
            itsSSTF.setText(IApplication.RES_FILES.getString("SplScrFileName"));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener is shared by all three buttons. It dispatches on the event source, so any
     * source other than Default or Back is treated as Next.
     */
    private class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent theAEvent) {

            if (theAEvent.getSource().equals(itsDefaultButton)) {
                defaultValues();
            } else if (theAEvent.getSource().equals(itsBackButton)) {
                // Back hides this panel and shows the company-info panel without saving; the map
                // keeps whatever it held before.
                setVisible(false);
                itsInfoFrame.getContentPane().removeAll();
                itsInfoFrame.getContentPane().add(itsInfoFrame.getCompanyInfoPanel(), BorderLayout.CENTER);
                itsInfoFrame.getCompanyInfoPanel().setVisible(true);
            } else {
                // Writes all nine fields back into the shared map, overwriting earlier values
                // under the same keys that setValues reads.
                itsInfoFrame.getHashtable().put("appName", itsNameTF.getText());
                itsInfoFrame.getHashtable().put("appVer", itsVerTF.getText());
                itsInfoFrame.getHashtable().put("appTitle", itsAppTitleTF.getText());
                itsInfoFrame.getHashtable().put("batchNo", itsProductIDTF.getText());
                itsInfoFrame.getHashtable().put("timeact", itsProductTimeActKey.getText());
                itsInfoFrame.getHashtable().put("winIcon", itsAppIconForWinTF.getText());
                itsInfoFrame.getHashtable().put("macIcon", itsAppIconForMacTF.getText());
                // The hidden image-jar field is saved too, so its value loaded from the map or the
                // resources is carried forward even though the user cannot edit it.
                itsInfoFrame.getHashtable().put("imageJarPath", itsImageJarFilePathTF.getText());
                itsInfoFrame.getHashtable().put("SplScrFileName", itsSSTF.getText());

                // Only after saving is the content pane cleared and replaced with the
                // misc-parameter panel.
                setVisible(false);
                itsInfoFrame.getContentPane().removeAll();
                itsInfoFrame.getContentPane().add(itsInfoFrame.getMiscParamPanel(), BorderLayout.CENTER);
                itsInfoFrame.getMiscParamPanel().setVisible(true);
            }
        }
    }
}
